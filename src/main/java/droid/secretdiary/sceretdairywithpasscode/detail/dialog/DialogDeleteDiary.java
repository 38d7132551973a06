/*
 * Shows a cancelable list dialog with a single delete entry for a given Diary and, when that entry
 * is picked, hands the diary to an IOnDeletDiaryListener. show builds and displays the dialog, and
 * ItemClickListener keeps the diary it was built with, so the callback reports that exact object.
 * The dialog itself deletes nothing.
 */
package droid.secretdiary.sceretdairywithpasscode.detail.dialog;

import ait.baw.note2019.R;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import droid.secretdiary.sceretdairywithpasscode.db.model.Diary;

public class DialogDeleteDiary {
    private Context mContext;
    private IOnDeletDiaryListener listener;

    public DialogDeleteDiary(Context context, IOnDeletDiaryListener listener) {
        this.mContext = context;
        this.listener = listener;
    }

    public void show(final Diary story){
        // With a single entry, index 0 in ItemClickListener is the delete action. Adding entries needs
        // matching cases there.
        final CharSequence[] items = {mContext.getResources().getString(R.string.title_delete_diary)};

        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCancelable(true);
        builder.setItems(items, new ItemClickListener(story));
        AlertDialog alert = builder.create();
        // Skips the show call for a dialog already on screen; a dialog fresh from create is not
        // yet showing, so this check passes here.
        if (alert != null && !alert.isShowing()) {
            alert.show();
        }
    }
    /** Click dialog */
    class ItemClickListener implements DialogInterface.OnClickListener {
        final Diary story;
        ItemClickListener(Diary story) {
            this.story = story;
        }
        @Override
        public void onClick(DialogInterface dialog, int item) {
            switch (item) {
                case 0:// delete diary
                    // Without a listener the choice is dropped, while the dialog still closes as
                    // list dialogs do when an item is picked.
                    if(listener!=null){
                        listener.onDeleteStory(story);
                    }
                    break;
            }

        }
    }

    /** handle delete diary */
    public interface IOnDeletDiaryListener{
        void onDeleteStory(Diary story);
    }
}
