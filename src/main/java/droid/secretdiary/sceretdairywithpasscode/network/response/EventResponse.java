/*
 * Data holder with a snow-fall setting and a music setting, each in its own nested class with
 * public fields. The no-argument constructors give switched-off defaults.
 */
package droid.secretdiary.sceretdairywithpasscode.network.response;

public class EventResponse {
    public SnowFall Snow_fall;
    public Music Music;

    public EventResponse(SnowFall snow_fall, Music music) {
        Snow_fall = snow_fall;
        Music = music;
    }

    /**
     * Whether a snow-fall effect is shown, and the icon for it.
     */
    public static class SnowFall{
        public boolean is_show;
        public String icon;

        public SnowFall(boolean is_show, String icon) {
            this.is_show = is_show;
            this.icon = icon;
        }

        /**
         * Default: hidden, with an empty icon string instead of null.
         */
        public SnowFall() {
            is_show = false;
            icon = "";
        }
    }

    public static class Music{
        public boolean is_play;
        public String link;

        public Music(boolean is_play, String link) {
            this.is_play = is_play;
            this.link = link;
        }

        /**
         * Default: not playing, with an empty link string instead of null.
         */
        public Music() {
            is_play = false;
            link = "";
        }
    }
}
