/*
 * Receives the built wallpaper list from the presenter so it can be displayed.
 */
package droid.secretdiary.sceretdairywithpasscode.wallpaper.view;

import droid.secretdiary.sceretdairywithpasscode.wallpaper.adapter.Wallpaper;

import java.util.ArrayList;

public interface WallpaperView {
    void showListWallpaper(ArrayList<Wallpaper> wallpapers);
}
