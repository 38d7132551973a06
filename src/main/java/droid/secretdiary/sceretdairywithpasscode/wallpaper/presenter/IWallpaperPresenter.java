/*
 * Contract for building the wallpaper list and handing it to the view.
 */
package droid.secretdiary.sceretdairywithpasscode.wallpaper.presenter;

public interface IWallpaperPresenter {
    void getWallpapers();
}
