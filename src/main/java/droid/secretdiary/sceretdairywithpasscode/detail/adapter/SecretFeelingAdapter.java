/*
 * Shows a list of Feeling items in a RecyclerView, each row inflated from custom_item_feeling with
 * an icon and a title, and reports the item of a tapped row to the listener passed in. addData
 * replaces the whole list, and onBindViewHolder reads the current list by position. The click
 * listener is built on each bind and holds the holder, so the item it reports is whatever that
 * holder last bound.
 */
package droid.secretdiary.sceretdairywithpasscode.detail.adapter;

import ait.baw.note2019.R;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import droid.secretdiary.sceretdairywithpasscode.common.utils.font.FontUtils;

import java.util.ArrayList;

public class SecretFeelingAdapter extends RecyclerView.Adapter<SecretFeelingAdapter.ViewHolder> {

    private  ArrayList<Feeling> mValues =  new ArrayList<>();
    private final SecretFeelingFragment.OnListFragmentInteractionListener mListener;
    private Context context;
    /**
     * Keeps a reference to the caller's list rather than a copy, so later changes to that list
     * show here once the adapter is notified.
     */
    public SecretFeelingAdapter(Context context,ArrayList<Feeling> mValues, SecretFeelingFragment.OnListFragmentInteractionListener listener) {
        this.mValues = mValues;
        mListener = listener;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_item_feeling, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mItem = mValues.get(position);
        // icon holds a drawable resource id, resolved through the stored context on every bind.
        holder.ivIcon.setImageDrawable(context.getResources().getDrawable(holder.mItem.icon));
        holder.tvName.setText(holder.mItem.title);
        // A new listener is set on every bind and replaces the one left from the holder's earlier
        // position.
        holder.mView.setOnClickListener(new ItemClickListener(holder));
    }
    /** Click item */
    class ItemClickListener implements View.OnClickListener {
        final ViewHolder holder;
        ItemClickListener(ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {
            // Clicks are dropped when no listener was supplied.
            if (null != mListener) {
                mListener.onListFragmentInteraction(holder.mItem);
            }
        }
    }
    /**
     * Swaps the list reference instead of merging; a null argument keeps the current list and
     * skips the refresh.
     */
    public void addData(ArrayList<Feeling> feelings){
        if(feelings!=null){
            mValues =feelings;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        ImageView ivIcon;
        TextView tvName;
        public Feeling mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            ivIcon = view.findViewById(R.id.ivIcon);
            tvName = view.findViewById(R.id.tvName);
            // The font is applied once, when the holder is created, not on each bind, since the
            // same row view is reused for other positions.
            setFont(mView);
        }
    }

    /**
     * set font
     * @param view
     */
    public void setFont(View view){
        // Finds the view with id main inside the row and passes it, with the COMIC_SANS typeface
        // from FontUtils, to FontUtils.markAsIconContainer.
        FontUtils.markAsIconContainer(view.findViewById(R.id.main), FontUtils.getTypeface(context, FontUtils.COMIC_SANS));
    }
}
