/*
 * Holds one wallpaper's asset file name; the no-argument constructor defaults it to "wall".
 */
package droid.secretdiary.sceretdairywithpasscode.wallpaper.adapter;

public class Wallpaper {
    public String name;

    public Wallpaper(String name) {
        this.name = name;
    }

    public Wallpaper() {
        name = "wall";
    }
}
