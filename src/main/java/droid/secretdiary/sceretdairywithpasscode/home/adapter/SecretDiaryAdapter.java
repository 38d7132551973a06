/*
 * Binds a list of Diary entries to custom_item_diary rows. Each row shows the title, the feeling
 * text and icon, the content, the formatted time and a horizontal strip of the entry's photos.
 * Each bind gives its row a new SecretImageAdapter and new listeners that read the holder's
 * current item when tapped. Because of this, a recycled row never shows another entry's photos or
 * reports another entry on a tap. Row taps and long-presses go to the
 * OnListFragmentInteractionListener, and photo taps open SecretWallDetailActivity. A row slides in
 * from the bottom when its position is beyond any bound before.
 */
package droid.secretdiary.sceretdairywithpasscode.home.adapter;

import ait.baw.note2019.R;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import droid.secretdiary.sceretdairywithpasscode.common.config.SettingConfigs;
import droid.secretdiary.sceretdairywithpasscode.common.utils.CommonUtils;
import droid.secretdiary.sceretdairywithpasscode.common.utils.font.FontUtils;
import droid.secretdiary.sceretdairywithpasscode.db.model.Diary;
import droid.secretdiary.sceretdairywithpasscode.home.view.SecretDiaryFragment;
import droid.secretdiary.sceretdairywithpasscode.wallpaper.wall_detail.view.SecretWallDetailActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class SecretDiaryAdapter extends RecyclerView.Adapter<SecretDiaryAdapter.ViewHolder> {

    private ArrayList<Diary> mValues;
    private final SecretDiaryFragment.OnListFragmentInteractionListener mListener;
    private Context context;
    /**
     * Highest position animated so far; it starts at -1 so the first bind, at position 0,
     * animates.
     */
    private int lastPosition = -1;
    /**
     * Holds only the image adapter made by the most recent bind; photo clicks read each row's own
     * adapter from its RecyclerView instead.
     */
    private SecretImageAdapter imageAdapter;

    public SecretDiaryAdapter(Context context, ArrayList<Diary> items, SecretDiaryFragment.OnListFragmentInteractionListener listener) {
        this.mValues = items;
        this.mListener = listener;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_item_diary, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // mItem is set first, and the click listeners made below read it when tapped, not when
        // bound, so they always report the row's current entry.
        holder.mItem = mValues.get(position);
        setAnimation(holder.itemView, position);
        holder.tvTitle.setText(holder.mItem.title);
        holder.tvFeeling.setText(CommonUtils.getFeeling(context, holder.mItem.feeling).title);
        holder.tvContent.setText(holder.mItem.content);
        holder.ivFeeling.setImageDrawable(context.getResources().getDrawable(CommonUtils.getFeeling(context, holder.mItem.feeling).icon));
        holder.tvDate.setText(context.getResources().getString(R.string.title_write_diary_at) + ": " + CommonUtils.convertMilliSecondsToFormattedDate(holder.mItem.time + "", "HH:mm dd/MM/yyyy", new SimpleDateFormat("HH:mm dd/MM/yyyy")));
        holder.itemView.setOnClickListener(new ItemClickListener(holder));
        holder.itemView.setOnLongClickListener(new ItemLongClickListener(holder));
        // A new adapter per bind starts empty, so addData shows only this entry's photos even when
        // the holder was used for another row before.
        imageAdapter = new SecretImageAdapter(context, false, new ImageClickListener(holder));
        holder.recyclerView.setAdapter(imageAdapter);
        imageAdapter.addData(holder.mItem.photos);
    }

    class ItemLongClickListener implements View.OnLongClickListener {
        final ViewHolder holder;

        ItemLongClickListener(ViewHolder holder) {
            this.holder = holder;
        }

        public boolean onLongClick(View view) {
            if (mListener != null) {
                mListener.onLongClickDiaryItem(holder.mItem);
            }
            // Returning true consumes the gesture, so ItemClickListener does not run after a
            // long-press.
            return true;
        }
    }

    class ItemClickListener implements View.OnClickListener {
        final ViewHolder holder;

        ItemClickListener(ViewHolder holder) {
            this.holder = holder;
        }

        public void onClick(View view) {
            if (mListener != null) {
                mListener.onClickDiaryItem(holder.mItem);
            }
        }
    }

    private void setAnimation(View viewToAnimate, int position)
    {
        // Only positions beyond the furthest animated one are animated. After binding 0 to 5,
        // scrolling back to 3 shows no animation, while binding 6 animates and sets lastPosition
        // to 6. setData does not reset this value, so after a refresh the rows up to the old
        // maximum appear without animation.
        if (position > lastPosition){
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    /**
     * A null list keeps the current items. Otherwise the old list object is emptied and the
     * adapter keeps the given list by reference. Because clear runs on the old object first, the
     * caller must pass a different list object from the one held. The refresh is signalled in both
     * cases.
     */
    public void setData(ArrayList<Diary> list) {
        if (list != null) {
            mValues.clear();
            mValues = list;
        }
        notifyDataSetChanged();
    }

    public int getItemCount() {
        return this.mValues.size();
    }

    public void setFont(View view) {
        FontUtils.markAsIconContainer(view.findViewById(R.id.main), FontUtils.getTypeface(context, SettingConfigs.getInstance(context).getSetting().font));
    }

    class ImageClickListener implements SecretImageAdapter.IOnClickImageListenner {
        final ViewHolder holder;

        ImageClickListener(ViewHolder holder) {
            this.holder = holder;
        }

        public void onLongClickImage(int position) {
        }

        public void onClickImage(int position) {
            // images of the row that was clicked, not of the row bound last
            SecretImageAdapter clickedAdapter = (SecretImageAdapter) holder.recyclerView.getAdapter();
            context.startActivity(new Intent(context, SecretWallDetailActivity.class).putExtra("url", new Gson().toJson(clickedAdapter.getImages())).putExtra("num_page", clickedAdapter.getItemCount()).putExtra("pos", position));
        }

        public void onClickRemove(int position) {
        }
    }

    /**
     * Inner class, not static, so its constructor can use the adapter's context and setFont. The
     * font and the horizontal layout manager are set once per holder, not on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public Diary mItem;
        public final View mView;
        public ImageView ivFeeling;
        public RecyclerView recyclerView;
        public TextView tvContent;
        public TextView tvDate;
        public TextView tvFeeling;
        public TextView tvTitle;

        public ViewHolder(View view) {
            super(view);
            this.mView = view;
            ivFeeling = mView.findViewById(R.id.ivFeeling);
            recyclerView = mView.findViewById(R.id.recyclerview);
            tvContent = mView.findViewById(R.id.tvContent);
            tvDate = mView.findViewById(R.id.tvDate);
            tvFeeling = mView.findViewById(R.id.tvFeeling);
            tvTitle = mView.findViewById(R.id.tvTitle);
            setFont(view);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        }
    }
}
