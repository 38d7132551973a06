/*
 * Checks SecretDiarySlideActivity, which pages through one day's diaries. setUp stores Morning,
 * Noon and Evening at times 1000, 2000 and 3000, with two photos on Noon, so pages run newest
 * first: Evening, Noon, Morning. The tests open the pager at a given "pos" and tap pages to reach
 * the editor and photo viewer. They also edit a diary and return, and delete through the
 * long-press dialog.
 */
package droid.secretdiary.sceretdairywithpasscode.detail.view_v2;

import static droid.secretdiary.sceretdairywithpasscode.TestSupport.saveDiary;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.TimeUnit;

import ait.baw.note2019.R;
import droid.secretdiary.sceretdairywithpasscode.TestSupport;
import droid.secretdiary.sceretdairywithpasscode.db.utils.DBHelper;
import droid.secretdiary.sceretdairywithpasscode.detail.view.SecretAddDiaryActivity;
import droid.secretdiary.sceretdairywithpasscode.wallpaper.wall_detail.view.SecretWallDetailActivity;

@RunWith(RobolectricTestRunner.class)
public class SlidePagesTest {

    private final long day = CalendarDay.today().getDate().getTime();
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Id of Noon, expected in the editor intent.
     */
    private long middle;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        saveDiary(context, day, "Morning", 1000);
        middle = saveDiary(context, day, "Noon", 2000, "/sdcard/DCIM/1.jpg", "/sdcard/DCIM/2.jpg");
        saveDiary(context, day, "Evening", 3000);
    }

    private ActivityController<SecretDiarySlideActivity> open(int pos) {
        Intent intent = new Intent(context, SecretDiarySlideActivity.class).putExtra("date_second", day).putExtra("pos", pos);
        // setup runs the activity up to resumed, and idling the main looper lets the pager fill
        // before use.
        ActivityController<SecretDiarySlideActivity> slide = Robolectric.buildActivity(SecretDiarySlideActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return slide;
    }

    private static View page(SecretDiarySlideActivity slide, int position) {
        ViewPager pager = slide.findViewById(R.id.viewPager);
        // Jumping without animation and then idling ensures the page exists. instantiateItem then
        // hands back its fragment so the view can be read.
        pager.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }

    private static String title(View page) {
        return ((TextView) page.findViewById(R.id.tvTitle)).getText().toString();
    }

    @Test
    public void pagesOpenAtPosSwipeAndTapOpenEditorAndPhotoViewer() {
        SecretDiarySlideActivity slide = open(1).get();
        ViewPager pager = slide.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        View noon = page(slide, 1);
        assertEquals("Noon", title(noon));
        assertEquals("Morning", title(page(slide, 2)));

        // Tapping a page opens the editor with that diary's id.
        noon.findViewById(R.id.main).performClick();
        Intent edit = shadowOf(slide).getNextStartedActivity();
        assertEquals(SecretAddDiaryActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(middle, edit.getLongExtra("id_diary", 0));

        ((RecyclerView) noon.findViewById(R.id.recyclerview)).getChildAt(1).findViewById(R.id.imageView).performClick();
        Intent viewer = shadowOf(slide).getNextStartedActivity();
        assertEquals(1, viewer.getIntExtra("pos", 0));
        assertEquals(2, viewer.getIntExtra("num_page", 0));
        SecretWallDetailActivity photos = Robolectric.buildActivity(SecretWallDetailActivity.class, viewer).setup().get();
        ViewPager photoPager = photos.findViewById(R.id.viewPager);
        assertEquals(2, photoPager.getAdapter().getCount());
        assertEquals(1, photoPager.getCurrentItem());
    }

    @Test
    public void editFromAPageReturnsToThatDiaryWhichMovedToTheFront() {
        ActivityController<SecretDiarySlideActivity> slide = open(2);
        // Page 2 is Morning, the oldest diary.
        page(slide.get(), 2).findViewById(R.id.main).performClick();
        Intent edit = shadowOf(slide.get()).getNextStartedActivity();
        // Pausing before the editor and resuming after its save mirrors leaving the pager and
        // coming back to it.
        slide.pause();
        SecretAddDiaryActivity editor = Robolectric.buildActivity(SecretAddDiaryActivity.class, edit).setup().get();
        ((EditText) editor.findViewById(R.id.etTitle)).setText("Dawn");
        editor.findViewById(R.id.btnSave).performClick();
        slide.resume();
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = slide.get().findViewById(R.id.viewPager);
        // After the edit, the renamed diary sits at position 0 and the pager shows it.
        assertEquals(0, pager.getCurrentItem());
        assertEquals("Dawn", title(page(slide.get(), 0)));
    }

    @Test
    public void longPressShowsOnlyTheDeleteDialogAndTheLastDeleteCloses() {
        SecretDiarySlideActivity slide = open(0).get();
        View main = page(slide, 0).findViewById(R.id.main);
        long down = SystemClock.uptimeMillis();
        // A real press is held past the long-press timeout, plus 100 ms of slack, then released.
        // No activity may start, which shows the long press didn't also count as a tap.
        main.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS);
        main.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(slide).getNextStartedActivity());
        // The touch above already opened the first dialog, so only later rounds long-press again.
        // Item 0 deletes the diary on page 0, the count drops 2, 1, 0, and the screen finishes
        // only once none are left.
        for (int left = 2; left >= 0; left--) {
            if (left < 2) {
                page(slide, 0).findViewById(R.id.main).performLongClick();
            }
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(left, DBHelper.getInstance(context).getDiarys(day).size());
            assertEquals(left == 0, slide.isFinishing());
        }
    }
}
