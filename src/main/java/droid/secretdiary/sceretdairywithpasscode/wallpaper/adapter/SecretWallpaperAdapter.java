/*
 * Shows a list of Wallpaper entries as image tiles and passes taps on them to a listener. Each
 * image is loaded with Picasso from the app's bundled wallpaper assets. addData swaps in a whole
 * new list and refreshes every row, but ignores null. Each bind attaches a TileClickListener that
 * remembers the bind position: position 0 goes to the custom-picture callback and every other
 * position goes to the selection callback. With a null listener, taps do nothing.
 */
package droid.secretdiary.sceretdairywithpasscode.wallpaper.adapter;

import ait.baw.note2019.R;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SecretWallpaperAdapter extends RecyclerView.Adapter<SecretWallpaperAdapter.ViewHolder> {

    /**
     * Holds the caller's list by reference, since no copy is made; getItemCount and
     * onBindViewHolder both read it directly.
     */
    private ArrayList<Wallpaper> mValues;
    private final SecretWallpaperFragment.OnListFragmentInteractionListener mListener;
    private Context context;

    public SecretWallpaperAdapter(Context context, ArrayList<Wallpaper> items, SecretWallpaperFragment.OnListFragmentInteractionListener listener) {
        mValues = items;
        this.context = context;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_item_wallpaper, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.mItem = mValues.get(position);

        Picasso.with(context).load("file:///android_asset/wallpaper/" + holder.mItem.name).fit().into(holder.image);

        // A new listener is attached on every bind, so a recycled view always reports the position
        // and item it was last bound to.
        holder.mView.setOnClickListener(new TileClickListener(position, holder));
    }

    public void addData(ArrayList<Wallpaper> wallpapers) {
        // A null argument keeps the current list and skips the refresh.
        if (wallpapers != null) {
            mValues = wallpapers;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public ImageView image;
        public Wallpaper mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            image = mView.findViewById(R.id.imageView);
        }
    }

    // The first item opens the custom photo picker, the others select a bundled wallpaper
    class TileClickListener implements View.OnClickListener {
        final int position;
        final ViewHolder holder;

        TileClickListener(int position, ViewHolder holder) {
            this.position = position;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // Index 0 is the "take_photo.jpg" entry that the presenter always adds first, so
                // this check relies on that ordering.
                if (position != 0) {
                    mListener.onListFragmentInteraction(holder.mItem);
                } else {
                    mListener.onClickSelectCustomWall(holder.mItem);
                }
            }
        }
    }
}
