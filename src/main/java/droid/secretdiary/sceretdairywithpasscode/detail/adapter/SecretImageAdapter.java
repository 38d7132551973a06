/*
 * Shows image thumbnails in a RecyclerView and passes taps, long presses and remove taps to an
 * IOnClickImageListenner, together with the item position. It holds two lists, plain path strings
 * and Photo objects, and the isModeEdit flag given to the constructor picks which one drives
 * getItemCount and binding: photos when true, strings when false. The lists grow through addData
 * and addPhotos and shrink through the remove methods, and each change is followed by a full
 * notifyDataSetChanged. Each path is loaded with Glide as a file URI and center-cropped.
 */
package droid.secretdiary.sceretdairywithpasscode.detail.adapter;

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

    private ArrayList<String> images = new  ArrayList<String>();
    private ArrayList<Photo> photos = new  ArrayList<Photo>();
    private String ADD_IMAGE = "file:///android_asset/wallpaper/take_photo.jpg";
    private Context context;
    private IOnClickImageListenner listenner;
    /**
     * Set once in the constructor, so the caller must fill the list that matches this mode; the
     * other list is never shown.
     */
    private boolean isModeEdit = false;
    public SecretImageAdapter(Context context,boolean isModeEdit, IOnClickImageListenner listenner) {
        this.context = context;
        this.listenner = listenner;
        this.isModeEdit = isModeEdit;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_item_image, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        if(isModeEdit){
            // In edit mode the Photo's url field is the path to load; otherwise the string itself
            // is.
            holder.setData(getPhotoItem(position).url);
        }else {
            holder.setData(getItem(position));
        }

        // All three listeners keep the position from this bind and are rebuilt on every bind, so a
        // recycled holder reports its new position.
        holder.imageView.setOnClickListener(new ImageClickListener(position));

        holder.ivRemove.setOnClickListener(new RemoveClickListener(position));
        holder.imageView.setOnLongClickListener(new ImageLongClickListener(position));
    }
    /** Long Click image */
    class ImageLongClickListener implements View.OnLongClickListener {
        final int position;
        ImageLongClickListener(int position) {
            this.position = position;
        }
        @Override
        public boolean onLongClick(View view) {
            if(listenner!=null){
                listenner.onLongClickImage(position);
            }
            // Returning true consumes the long press, so the event is not treated as handled by
            // anything else.
            return true;
        }
    }
    /** Click Remove image */
    class RemoveClickListener implements View.OnClickListener {
        final int position;
        RemoveClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            if(listenner!=null){
                listenner.onClickRemove(position);
            }
        }
    }
    /** Click image */
    class ImageClickListener implements View.OnClickListener {
        final int position;
        ImageClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            if(listenner!=null){
                listenner.onClickImage(position);
            }
        }
    }
    /**
     * Add data
     * @param images
     */
    public void addData(ArrayList<String> images){
        // Appends to the existing strings instead of replacing them; an empty argument only
        // triggers a refresh.
        this.images.addAll(images);
        notifyDataSetChanged();
    }
    /**
     * Add data
     * @param photos
     */
    public void addPhotos(ArrayList<Photo> photos){
        this.photos.addAll(photos);
        notifyDataSetChanged();
    }

    /**
     * clear adapter
     */
    public void clearAdapter(){
        // Empties only the string list and leaves photos as it is.
        this.images.clear();
        notifyDataSetChanged();
    }

    /**
     * Remove image
     * @param pos
     */
    public void removeImage(int pos){
        // Later items shift down by one: removing index 1 from [a, b, c] leaves [a, c], and the
        // full refresh rebinds c at position 1 with listeners that carry the new position.
        this.images.remove(pos);
        notifyDataSetChanged();
    }
    /**
     * Remove photo
     * @param pos
     */
    public void removePhoto(int pos){
        this.photos.remove(pos);
        notifyDataSetChanged();
    }
    /**
     * Get images
     * @return
     */
    public ArrayList<String> getImages() {
        // Returns the adapter's own list, not a copy, so a caller's edits change what is shown
        // after the next notify.
        return images;
    }

    /**
     * Get photos
     * @return
     */
    public ArrayList<Photo> getPhotos() {
        return photos;
    }
    /**
     * Get item
     * @param position
     * @return
     */
    public String getItem(int position){
        return images.get(position);
    }
    /**
     * Get item
     * @param position
     * @return
     */
    public Photo getPhotoItem(int position){
        return photos.get(position);
    }
    @Override
    public int getItemCount() {
        // The count follows the mode: with isModeEdit true, 3 photos and 5 strings, this gives 3.
        return isModeEdit?photos.size():images.size();
    }

     class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView ivRemove;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            ivRemove = itemView.findViewById(R.id.ivRemove);
        }

        @SuppressLint("NewApi")
        public void setData(String folderPath) {
            // The path and the scheme name file go to UriUtil.generatorUri to build what Glide
            // loads. The view's current drawable is the placeholder, so a recycled row keeps its
            // old picture until the new one arrives. A thumbnail at 0.3 of the full size loads
            // first, and default_error is shown if loading fails.
            Glide.with(context)
                    .load(UriUtil.generatorUri(folderPath, "file"))
                    .centerCrop()
                    .placeholder(imageView.getDrawable()) //drawable object
                    .thumbnail(0.3f)
                    .error(R.drawable.default_error)
                    .into(imageView);
        }
    }

    public interface IOnClickImageListenner{
        /** remove */
        void onClickRemove(int position);
        /** Click image */
        void onClickImage(int position);
        /** Long press image */
        void onLongClickImage(int position);
    }

}
