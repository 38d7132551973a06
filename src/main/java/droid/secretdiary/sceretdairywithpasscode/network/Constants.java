/*
 * Defines three string constants, each equal to its own name.
 */
package droid.secretdiary.sceretdairywithpasscode.network;

public class Constants {
    public static final String EVENT = "EVENT";
    public static final String MUSIC = "MUSIC";
    public static final String WALLPAPER = "WALLPAPER";
}
