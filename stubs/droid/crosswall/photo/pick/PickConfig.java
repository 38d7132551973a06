// Stand-in for the photo picker: settings for a pick, and the call that opens the picker screen.
package droid.crosswall.photo.pick;

import android.app.Activity;
import android.content.Intent;

public class PickConfig {

    public static final int MODE_SINGLE_PICK = 1;
    public static final int MODE_MULTIPLE_PICK = 2;
    public static final int PICK_REQUEST_CODE = 10607;
    public static final String EXTRA_STRING_ARRAY_LIST = "extra_string_array_list";

    static final String EXTRA_PICK_MODE = "extra_pick_mode";
    static final String EXTRA_MAX_PICK_SIZE = "extra_max_pick_size";

    public static class Builder {

        private final Activity activity;
        private int pickMode = MODE_SINGLE_PICK;
        private int maxPickSize = 9;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder pickMode(int pickMode) {
            this.pickMode = pickMode;
            return this;
        }

        public Builder maxPickSize(int maxPickSize) {
            this.maxPickSize = maxPickSize;
            return this;
        }

        public Builder spanCount(int spanCount) {
            // The plain list has no columns.
            return this;
        }

        public Builder checkImage(boolean checkImage) {
            // Files are picked by name; nothing to check.
            return this;
        }

        public Builder useCursorLoader(boolean useCursorLoader) {
            // The folders are always read directly.
            return this;
        }

        public Builder toolbarColor(int toolbarColor) {
            // The picker screen has no toolbar.
            return this;
        }

        public void build() {
            Intent intent = new Intent(activity, PickPhotoActivity.class);
            intent.putExtra(EXTRA_PICK_MODE, pickMode);
            intent.putExtra(EXTRA_MAX_PICK_SIZE, maxPickSize);
            activity.startActivityForResult(intent, PICK_REQUEST_CODE);
        }
    }
}
