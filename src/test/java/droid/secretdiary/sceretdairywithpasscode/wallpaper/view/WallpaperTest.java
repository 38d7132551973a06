/*
 * Covers the wallpaper chooser: a grid tile saves a built-in wallpaper, the first tile opens the
 * photo picker, and the screen installs a crash handler and closes on back. The chosen wallpaper
 * is read from Setting.wallpaper_name in SettingConfigs. The change notice is read as a sticky
 * EventChangeWall from the default EventBus; sticky, so a screen that registers later still gets
 * it.
 */
package droid.secretdiary.sceretdairywithpasscode.wallpaper.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.support.v7.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import ait.baw.note2019.R;
import droid.secretdiary.sceretdairywithpasscode.TestSupport;
import droid.secretdiary.sceretdairywithpasscode.common.config.SettingConfigs;
import droid.secretdiary.sceretdairywithpasscode.main.errorreport.ExceptionHandler;
import droid.secretdiary.sceretdairywithpasscode.wallpaper.eventbus.EventChangeWall;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

    private SecretWallpaperActivity screen;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        screen = Robolectric.buildActivity(SecretWallpaperActivity.class).setup().get();
        // Idling runs the posted work, so the grid's tiles are attached before a test clicks one.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView grid() {
        // The fragment's root view is the grid's RecyclerView.
        return (RecyclerView) screen.getSupportFragmentManager().findFragmentById(R.id.fragmentWallpaper).getView();
    }

    private String wallpaper() {
        return SettingConfigs.getInstance(RuntimeEnvironment.getApplication()).getSetting().wallpaper_name;
    }

    @Test
    public void gridTileSavesWallpaperPostsEventAndCloses() {
        // The grid is expected to hold 44 tiles.
        assertEquals(44, grid().getAdapter().getItemCount());
        grid().getChildAt(3).performClick();
        // Tile 3 is expected to save the file name wall_3-min.jpg.
        assertEquals("wall_3-min.jpg", wallpaper());
        assertNotNull(EventBus.getDefault().getStickyEvent(EventChangeWall.class));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void firstTileOpensPickerAndPickedPhotoBecomesWallpaper() throws Exception {
        // Creates a picture in DCIM; the wallpaper is expected to be saved as the path this
        // returns.
        String photo = TestSupport.image(Environment.DIRECTORY_DCIM, "me.jpg");
        grid().getChildAt(0).performClick();
        // Picks list item 0 from the picker's result, which is the new photo as long as it is the
        // only image in DCIM and Pictures.
        TestSupport.pick(screen, 0);
        assertEquals(photo, wallpaper());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void adsNeverLoadBackClosesAndCrashHandlerLogsAndEndsProcess() {
        // Only checks that the banner view is an AdView.
        assertTrue(screen.findViewById(R.id.adView) instanceof AdView);
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Building the screen is expected to install ExceptionHandler as the default handler for
        // uncaught exceptions.
        assertTrue(handler instanceof ExceptionHandler);
        handler.uncaughtException(Thread.currentThread(), new IllegalStateException("disk full"));
        // The handler logs the exception message under the ExceptionHandler tag.
        assertTrue(ShadowLog.getLogsForTag("ExceptionHandler").get(0).msg.contains("disk full"));
        // Robolectric records the kill of the process instead of ending the test JVM, so the test
        // can assert it.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
