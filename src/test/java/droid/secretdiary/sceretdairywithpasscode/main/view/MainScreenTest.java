/*
 * Drives the diary main screen under Robolectric with three saved entries, two on today and one on
 * a nearby day of the same month, and checks the calendar dots, the day's entry list and the
 * screens the add button, a row tap and the wallpaper menu start. setUp clears state, sets the
 * first-run flag to false, saves the entries and then builds the activity, so the screen reads the
 * entries as it opens. Every helper idles the main looper before reading views, so posted layout
 * and adapter work has finished. Started screens are read back from the activity's shadow as
 * intents.
 */
package droid.secretdiary.sceretdairywithpasscode.main.view;

import static droid.secretdiary.sceretdairywithpasscode.TestSupport.saveDiary;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import ait.baw.note2019.R;
import droid.secretdiary.sceretdairywithpasscode.TestSupport;
import droid.secretdiary.sceretdairywithpasscode.detail.view.SecretAddDiaryActivity;
import droid.secretdiary.sceretdairywithpasscode.detail.view_v2.SecretDiarySlideActivity;
import droid.secretdiary.sceretdairywithpasscode.wallpaper.view.SecretWallpaperActivity;

/**
 * The tall h1200dp screen leaves room to lay out every row and every calendar day. titles only
 * sees rows the list has attached, and collectMarked skips views with no visible area.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class MainScreenTest {

    private CalendarDay today = CalendarDay.today();
    /**
     * Yesterday, or the 2nd when today is the 1st, so both days are always in the month the
     * calendar shows; for example, the 15th gives the 14th and the 1st gives the 2nd.
     */
    private CalendarDay otherDay = CalendarDay.from(today.getYear(), today.getMonth(), today.getDay() == 1 ? 2 : today.getDay() - 1);
    private SecretMainActivity main;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        // With the flag unset, main starts the first-run passcode screens, as the first-run test
        // in PasscodeTest expects; false keeps those screens out of these tests.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("isFirstTimepass", false).commit();
        // Only the Morning entry gets photo paths. The first test expects that row's inner photo
        // list to hold exactly these two.
        saveDiary(RuntimeEnvironment.getApplication(), today.getDate().getTime(), "Morning", 1000, "/sdcard/DCIM/a.jpg", "/sdcard/DCIM/b.jpg");
        saveDiary(RuntimeEnvironment.getApplication(), today.getDate().getTime(), "Evening", 2000);
        saveDiary(RuntimeEnvironment.getApplication(), otherDay.getDate().getTime(), "Other day", 3000);
        // setup() takes the activity through create, start and resume. The idle that follows runs
        // the work it posted, so the fragment's list is filled before any test reads it.
        main = Robolectric.buildActivity(SecretMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView list() {
        // The diary fragment's root view is the RecyclerView itself, so its children are the entry
        // rows.
        return (RecyclerView) main.diaryFragment.getView();
    }

    /**
     * Reads the title of each attached row in layout order. Idling first lets changes made by
     * onDateSelected or a delete reach the layout.
     */
    private ArrayList<String> titles() {
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<String> titles = new ArrayList<>();
        for (int i = 0; i < list().getChildCount(); i++) {
            titles.add(((TextView) list().getChildAt(i).findViewById(R.id.tvTitle)).getText().toString());
        }
        return titles;
    }

    /** The day numbers shown with a dot in the calendar's current month. */
    private Set<String> markedDays() {
        shadowOf(Looper.getMainLooper()).idle();
        Set<String> marked = new HashSet<>();
        collectMarked(main.findViewById(R.id.calendarView), marked);
        return marked;
    }

    private static void collectMarked(View view, Set<String> marked) {
        // The calendar lays out neighbouring months off screen; those cells fail the visible-rect
        // check, so only the shown month's days are collected.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof CheckedTextView) {
            CharSequence text = ((CheckedTextView) view).getText();
            // A day cell counts as marked when its text carries a DotSpan; the day number text,
            // such as "15", is what gets collected.
            if (text instanceof Spanned && ((Spanned) text).getSpans(0, text.length(), DotSpan.class).length > 0) {
                marked.add(text.toString());
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectMarked(((ViewGroup) view).getChildAt(i), marked);
            }
        }
    }

    @Test
    public void calendarMarksDiaryDaysAndListsTheChosenDay() {
        // Both days are expected because otherDay always falls in the current month.
        assertEquals(new HashSet<>(Arrays.asList("" + today.getDay(), "" + otherDay.getDay())), markedDays());
        // Evening is expected before Morning, although Morning was saved first.
        assertEquals(Arrays.asList("Evening", "Morning"), titles());
        // Index 1 is Morning, because Evening is listed first.
        View morning = list().getChildAt(1);
        assertEquals("Peaceful", ((TextView) morning.findViewById(R.id.tvFeeling)).getText().toString());
        assertEquals(2, ((RecyclerView) morning.findViewById(R.id.recyclerview)).getAdapter().getItemCount());

        // A day is chosen by calling the activity's date listener directly, with a null widget;
        // each call replaces the list with that day's entries.
        main.onDateSelected(null, otherDay, true);
        assertEquals(Arrays.asList("Other day"), titles());
        // The 1st of January last year has no entries, so the list is expected to be empty.
        main.onDateSelected(null, CalendarDay.from(today.getYear() - 1, 0, 1), true);
        assertEquals(new ArrayList<String>(), titles());
    }

    @Test
    public void deleteThroughDialogRemovesRowAndLastOneRemovesMark() {
        main.onDateSelected(null, otherDay, true);
        // Called only to idle the looper, so the Other day row is attached before the long click.
        titles();
        list().getChildAt(0).performLongClick();
        // The first item of the dialog a long click opens is expected to delete the entry.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(new ArrayList<String>(), titles());
        // Other day had a single entry, so deleting it removes its dot and only today's stays.
        assertEquals(new HashSet<>(Arrays.asList("" + today.getDay())), markedDays());
    }

    @Test
    public void addRowTapAndWallpaperMenuOpenTheirScreens() {
        main.findViewById(R.id.btnAdd).performClick();
        Intent add = shadowOf(main).getNextStartedActivity();
        assertEquals(SecretAddDiaryActivity.class.getName(), add.getComponent().getClassName());
        // The add screen gets the selected day, today, as epoch milliseconds under date_second.
        assertEquals(today.getDate().getTime(), add.getLongExtra("date_second", 0));

        titles();
        list().getChildAt(1).performClick();
        Intent slide = shadowOf(main).getNextStartedActivity();
        assertEquals(SecretDiarySlideActivity.class.getName(), slide.getComponent().getClassName());
        assertEquals(today.getDate().getTime(), slide.getLongExtra("date_second", 0));
        // pos is the tapped row's position, 1 for Morning.
        assertEquals(1, slide.getIntExtra("pos", -1));

        shadowOf(main).clickMenuItem(R.id.action_wallpaper);
        assertEquals(SecretWallpaperActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Null here means no screen was started besides the three checked above.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
