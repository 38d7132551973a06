/*
 * Drives SecretAddDiaryActivity for today's date. It checks the order of the save checks, creates
 * a diary with a feeling and picked photos, and edits a stored one. Each screen opens with one
 * long extra: "date_second" for a new diary on a day, or "id_diary" to edit. Main-looper work runs
 * after opening and after saving, so views and toasts are settled before asserting.
 */
package droid.secretdiary.sceretdairywithpasscode.detail.view;

import static droid.secretdiary.sceretdairywithpasscode.TestSupport.image;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import ait.baw.note2019.R;
import droid.secretdiary.sceretdairywithpasscode.TestSupport;
import droid.secretdiary.sceretdairywithpasscode.db.model.Diary;
import droid.secretdiary.sceretdairywithpasscode.db.utils.DBHelper;

@RunWith(RobolectricTestRunner.class)
public class AddDiaryTest {

    /**
     * Today's start of day in ms, the day key the screen saves under.
     */
    private final long day = CalendarDay.today().getDate().getTime();
    private DBHelper db;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        db = DBHelper.getInstance(RuntimeEnvironment.getApplication());
    }

    private SecretAddDiaryActivity open(String extra, long value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecretAddDiaryActivity.class).putExtra(extra, value);
        SecretAddDiaryActivity screen = Robolectric.buildActivity(SecretAddDiaryActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static void save(SecretAddDiaryActivity screen, String title, String content) {
        ((EditText) screen.findViewById(R.id.etTitle)).setText(title);
        ((EditText) screen.findViewById(R.id.etContent)).setText(content);
        screen.findViewById(R.id.btnSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView photos(SecretAddDiaryActivity screen) {
        return screen.findViewById(R.id.recyclerview);
    }

    @Test
    public void saveRefusesEmptyTitleThenEmptyContentThenNoFeeling() {
        SecretAddDiaryActivity screen = open("date_second", day);
        save(screen, "", "");
        assertEquals(screen.getString(R.string.title_title_diary_none), ShadowToast.getTextOfLatestToast());
        save(screen, "Trip", "");
        assertEquals(screen.getString(R.string.title_content_diary_none), ShadowToast.getTextOfLatestToast());
        save(screen, "Trip", "By the sea");
        assertEquals(screen.getString(R.string.title_feeling_none), ShadowToast.getTextOfLatestToast());
        assertTrue(db.getDiarys(day).isEmpty());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void savesDiaryWithFeelingAndThePickedPhotosLeftOnItsDay() throws Exception {
        String first = image(Environment.DIRECTORY_DCIM, "Camera/1.jpg");
        String second = image(Environment.DIRECTORY_PICTURES, "2.png");
        image(Environment.DIRECTORY_PICTURES, "3.png");
        image(Environment.DIRECTORY_PICTURES, "notes.txt");
        SecretAddDiaryActivity screen = open("date_second", day);
        // The feeling fragment's root view is the list itself. Child 5 is "In love", which is
        // saved as feeling 5.
        RecyclerView feelings = (RecyclerView) screen.getSupportFragmentManager().findFragmentById(R.id.fragmentFeeling).getView();
        feelings.getChildAt(5).performClick();
        assertEquals("In love", ((TextView) screen.findViewById(R.id.tvFeeling)).getText().toString());

        screen.findViewById(R.id.btnAddPhoto).performClick();
        // Rows 0 to 2 are picked. The third photo is removed again before saving, leaving the two
        // paths asserted at the end, in that order.
        TestSupport.pick(screen, 0, 1, 2);
        shadowOf(Looper.getMainLooper()).idle();
        photos(screen).getChildAt(2).findViewById(R.id.ivRemove).performClick();
        assertEquals(2, photos(screen).getAdapter().getItemCount());
        save(screen, "Trip", "By the sea");

        // A successful save shows a toast and finishes the screen.
        assertEquals(screen.getString(R.string.title_save_diary_success), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        ArrayList<Diary> saved = db.getDiarys(day);
        assertEquals(1, saved.size());
        assertEquals("Trip", saved.get(0).title);
        assertEquals(5, saved.get(0).feeling);
        assertEquals(first, saved.get(0).photos.get(0).url);
        assertEquals(second, saved.get(0).photos.get(1).url);
    }

    @Test
    public void editFillsTheDiaryChangesItsTitleAndDropsAPhoto() throws Exception {
        // Stored with feeling 0, which the editor shows as "Peaceful", and with two photos.
        long id = TestSupport.saveDiary(RuntimeEnvironment.getApplication(), day, "Trip", 1000, "/sdcard/DCIM/1.jpg", "/sdcard/DCIM/2.jpg");
        SecretAddDiaryActivity screen = open("id_diary", id);
        assertEquals("Trip", ((EditText) screen.findViewById(R.id.etTitle)).getText().toString());
        assertEquals("Peaceful", ((TextView) screen.findViewById(R.id.tvFeeling)).getText().toString());
        // Removing the first photo leaves only the second url after saving.
        photos(screen).getChildAt(0).findViewById(R.id.ivRemove).performClick();
        save(screen, "Trip home", "By the sea");

        Diary edited = db.getDiaryById(id);
        assertEquals("Trip home", edited.title);
        assertEquals(1, edited.photos.size());
        assertEquals("/sdcard/DCIM/2.jpg", edited.photos.get(0).url);
        // Editing updates the diary in place, so the day still holds one diary.
        assertEquals(1, db.getDiarys(day).size());
    }
}
