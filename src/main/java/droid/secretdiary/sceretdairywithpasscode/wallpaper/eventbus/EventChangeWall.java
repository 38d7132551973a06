/*
 * Event posted sticky after the saved wallpaper changes; msg carries only a fixed text.
 */
package droid.secretdiary.sceretdairywithpasscode.wallpaper.eventbus;

public class EventChangeWall {
    public String msg;

    public EventChangeWall(String msg) {
        this.msg = msg;
    }
}
