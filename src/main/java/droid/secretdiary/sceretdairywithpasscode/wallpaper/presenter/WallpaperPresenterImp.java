/*
 * Builds the fixed wallpaper list in memory and passes it to the view through showListWallpaper.
 * The list has a photo-picker entry first, then the numbered bundled images.
 */
package droid.secretdiary.sceretdairywithpasscode.wallpaper.presenter;

import android.content.Context;

import droid.secretdiary.sceretdairywithpasscode.wallpaper.adapter.Wallpaper;
import droid.secretdiary.sceretdairywithpasscode.wallpaper.view.WallpaperView;

import java.util.ArrayList;

public class WallpaperPresenterImp implements IWallpaperPresenter {
    private WallpaperView view;
    private Context context;

    public WallpaperPresenterImp(Context context, WallpaperView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void getWallpapers() {
        ArrayList<Wallpaper> wallpapers = new ArrayList<>();

        // This entry must stay at index 0, because the adapter sends taps at position 0 to the
        // custom-photo picker.
        wallpapers.add(new Wallpaper("take_photo.jpg"));

        // i runs from 1 to 43, giving names such as "wall_1-min.jpg" through "wall_43-min.jpg",
        // for 44 entries in all.
        for (int i = 1; i < 44; i++) {
            wallpapers.add(new Wallpaper(String.format("wall_%s-min.jpg", i)));
        }
        view.showListWallpaper(wallpapers);
    }
}
