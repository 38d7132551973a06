package droid.data;

import java.util.List;

/**
 * Every diary of a back up.
 */
public class DairyModel {

    private List<Dairy> dairy;

    public List<Dairy> getDairy() {
        return dairy;
    }

    public void setDairy(List<Dairy> dairy) {
        this.dairy = dairy;
    }
}
