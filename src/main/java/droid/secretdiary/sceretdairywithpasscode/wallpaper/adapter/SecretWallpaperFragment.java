package droid.secretdiary.sceretdairywithpasscode.wallpaper.adapter;

import ait.baw.note2019.R;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import droid.secretdiary.sceretdairywithpasscode.wallpaper.presenter.WallpaperPresenterImp;
import droid.secretdiary.sceretdairywithpasscode.wallpaper.view.WallpaperView;

import java.util.ArrayList;

/**
 * A grid of the wallpapers; a tap on a tile goes to the host activity.
 */
public class SecretWallpaperFragment extends Fragment implements WallpaperView {

    private OnListFragmentInteractionListener mListener;
    private SecretWallpaperAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_list, container, false);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new SecretWallpaperAdapter(getContext(), new ArrayList<Wallpaper>(), mListener);
        recyclerView.setAdapter(adapter);
        new WallpaperPresenterImp(getContext(), this).getWallpapers();
        return recyclerView;
    }

    @Override
    public void showListWallpaper(ArrayList<Wallpaper> wallpapers) {
        adapter.addData(wallpapers);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof OnListFragmentInteractionListener)) {
            throw new RuntimeException(context.toString() + " must implement OnListFragmentInteractionListener");
        }
        mListener = (OnListFragmentInteractionListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(Wallpaper item);

        void onClickSelectCustomWall(Wallpaper item);
    }
}
