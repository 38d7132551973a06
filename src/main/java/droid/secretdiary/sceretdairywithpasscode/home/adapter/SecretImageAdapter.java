/*
 * Shows a list of Photo entries as image tiles loaded with Glide. Each tile has a remove button
 * that is visible only in edit mode. Each bind attaches click, long-click and remove listeners
 * that carry the bound position and pass it to the IOnClickImageListenner given at construction.
 * The owner then acts on that index, for example by calling removeImage. addData, clearAdapter and
 * removeImage each call notifyDataSetChanged, so all rows rebind and their listeners get positions
 * that match the updated list.
 */
package droid.secretdiary.sceretdairywithpasscode.home.adapter;

import ait.baw.note2019.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import droid.crosswall.photo.pick.util.UriUtil;
import droid.secretdiary.sceretdairywithpasscode.db.model.Photo;

import java.util.ArrayList;

public class SecretImageAdapter extends RecyclerView.Adapter<SecretImageAdapter.ViewHolder> {
    private Context context;
    /**
     * Starts empty and holds the tiles in display order; getImages returns this same object, so
     * callers see its current contents.
     */
    private ArrayList<Photo> images = new ArrayList<>();
    private boolean isModeEdit = false;
    private IOnClickImageListenner listenner;
    private int itemWidth;

    public SecretImageAdapter(Context context, boolean isModeEdit, IOnClickImageListenner listener) {
        this.context = context;
        this.isModeEdit = isModeEdit;
        this.listenner = listener;
        // A fifth of the screen width in pixels, for example 216 on a display 1080 pixels wide.
        this.itemWidth = this.context.getResources().getDisplayMetrics().widthPixels / 5;
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_item_image, parent, false));
    }

    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setData(getItem(position).url);
        if (this.isModeEdit) {
            holder.ivRemove.setVisibility(View.VISIBLE);
        } else {
            holder.ivRemove.setVisibility(View.GONE);
        }
        // Positions are fixed at bind time and stay correct because each change method here
        // rebinds all rows.
        holder.imageView.setOnClickListener(new ImageClickListener(position));
        holder.ivRemove.setOnClickListener(new RemoveClickListener(position));
        holder.imageView.setOnLongClickListener(new ImageLongClickListener(position));
    }

    class ImageLongClickListener implements  View.OnLongClickListener {
        final int position;

        ImageLongClickListener(int position) {
            this.position = position;
        }

        public boolean onLongClick(View view) {
            if (listenner != null) {
                listenner.onLongClickImage(this.position);
            }
            // Returning true consumes the long-press, so ImageClickListener does not also fire.
            return true;
        }
    }

    class ImageClickListener implements  View.OnClickListener {
        final int position;

        ImageClickListener(int position) {
            this.position = position;
        }

        public void onClick(View view) {
            if (listenner != null) {
                listenner.onClickImage(this.position);
            }
        }
    }

    class RemoveClickListener implements  View.OnClickListener{
        final int position;

        RemoveClickListener(int position) {
            this.position = position;
        }

        public void onClick(View view) {
            if (listenner != null) {
                listenner.onClickRemove(this.position);
            }
        }
    }

    public void addData(ArrayList<Photo> data) {
        // data must not be null, since ArrayList.addAll throws on null; the new items are added
        // after any already held and do not replace them.
        this.images.addAll(data);
        notifyDataSetChanged();
    }

    public void clearAdapter() {
        this.images.clear();
        notifyDataSetChanged();
    }

    public void removeImage(int pos) {
        // pos must lie from 0 to size minus 1, or ArrayList throws IndexOutOfBoundsException.
        this.images.remove(pos);
        notifyDataSetChanged();
    }

    public ArrayList<Photo> getImages() {
        return this.images;
    }

    public Photo getItem(int position) {
        return this.images.get(position);
    }

    public int getItemCount() {
        return this.images.size();
    }

    public interface IOnClickImageListenner {
        void onClickImage(int position);

        void onClickRemove(int position);

        void onLongClickImage(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView ivRemove;

        public ViewHolder(View itemView) {
            super(itemView);
            this.imageView = itemView.findViewById(R.id.imageView);
            this.ivRemove = itemView.findViewById(R.id.ivRemove);
        }

        @SuppressLint({"NewApi"})
        public void setData(String url) {
            // The placeholder is the drawable the view already shows, so a recycled tile keeps its
            // previous picture until the load finishes. A thumbnail at 30% size loads first, and
            // default_error is shown if the load fails. The url is first passed through
            // UriUtil.generatorUri with "file".
            Glide.with(context).load(UriUtil.generatorUri(url, "file")).centerCrop().placeholder(this.imageView.getDrawable()).thumbnail(0.3f).error(R.drawable.default_error).into(this.imageView);
        }
    }
}
