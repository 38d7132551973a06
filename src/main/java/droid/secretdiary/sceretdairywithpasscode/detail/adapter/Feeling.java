package droid.secretdiary.sceretdairywithpasscode.detail.adapter;

/**
 * One of the feelings a diary can carry: its index, its drawable id and its name.
 */
public class Feeling {
    public int id;
    public int icon;
    public String title;

    public Feeling() {
    }

    public Feeling(int id, int icon, String title) {
        this.id = id;
        this.icon = icon;
        this.title = title;
    }
}
