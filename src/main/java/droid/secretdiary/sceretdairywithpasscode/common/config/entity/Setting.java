/*
 * Plain holder for a wallpaper file name, a font name and a passcode, turned to and from JSON by
 * SettingConfigs.
 */
package droid.secretdiary.sceretdairywithpasscode.common.config.entity;

public class Setting {
    public String wallpaper_name;
    public String font;
    public String passcode;

    public Setting(String wallpaper_name, String font) {
        this.wallpaper_name = wallpaper_name;
        this.font = font;
    }

    public Setting(String wallpaper_name, String font, String passcode) {
        this.wallpaper_name = wallpaper_name;
        this.font = font;
        this.passcode = passcode;
    }

    /**
     * These are the values getSetting returns when nothing is stored.
     */
    public Setting() {
        wallpaper_name = "wall_14-min.jpg";
        font = "ComicSans";
        passcode = null;
    }
}
