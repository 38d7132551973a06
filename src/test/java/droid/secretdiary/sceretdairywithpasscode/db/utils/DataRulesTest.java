/*
 * Exercises DBHelper's diary storage on a fresh database. It covers export and repeated import,
 * cursor closing, schema upgrade, per-day and recent queries, update and delete, and the
 * SettingConfigs defaults. Each diary's content is "content " plus its title, so assertDiary can
 * check title, content, feeling and photo urls in order with one call.
 */
package droid.secretdiary.sceretdairywithpasscode.db.utils;

import static org.junit.Assert.*;

import android.content.Context;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import droid.data.Dairy;
import droid.data.DairyModel;
import droid.secretdiary.sceretdairywithpasscode.TestSupport;
import droid.secretdiary.sceretdairywithpasscode.common.config.SettingConfigs;
import droid.secretdiary.sceretdairywithpasscode.common.config.entity.Setting;
import droid.secretdiary.sceretdairywithpasscode.db.model.Diary;
import droid.secretdiary.sceretdairywithpasscode.db.model.Photo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataRulesTest {

    /**
     * Start-of-day millisecond values for two consecutive calendar days, used as the day keys
     * diaries are stored under.
     */
    private static final long DAY1 = day(3), DAY2 = day(4);
    private Context ctx;
    private DBHelper db;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        ctx = RuntimeEnvironment.getApplication();
        db = DBHelper.getInstance(ctx);
    }

    private static long day(int d) {
        return CalendarDay.from(2026, 11, d).getDate().getTime();
    }

    private static Diary diary(String title, int feeling, long time, String... urls) {
        ArrayList<Photo> photos = new ArrayList<>();
        for (String u : urls) photos.add(new Photo(0, 0, u));
        return new Diary(0, 0, title, "content " + title, feeling, time, photos);
    }

    private long insert(long day, Diary d) throws InterruptedException {
        long id = db.insertDiary(day, d);
        // Keeps consecutive inserts at least 2 ms apart, so each one lands on a distinct
        // millisecond.
        Thread.sleep(2);
        return id;
    }

    private static List<String> urls(Diary d) {
        List<String> urls = new ArrayList<>();
        for (Photo p : d.photos) urls.add(p.url);
        return urls;
    }

    private static void assertDiary(Diary d, String title, int feeling, String... urls) {
        assertEquals(title, d.title);
        assertEquals("content " + title, d.content);
        assertEquals(feeling, d.feeling);
        assertEquals(Arrays.asList(urls), urls(d));
    }

    @Test
    public void backupThenRestoreTwiceBringsBackEachDiaryAndPhotoOnce() throws Exception {
        long a = insert(DAY1, diary("A", 1, 100, "p1", "p2"));
        long b = insert(DAY1, diary("B", 2, 200));
        long c = insert(DAY2, diary("C", 3, 300));
        DairyModel m = db.getExportDiarys();
        assertEquals(3, m.getDairy().size());
        for (long id : new long[]{a, b, c}) db.deleteDiary(id);
        assertTrue(db.getDiarys(DAY1).isEmpty());

        // Every exported diary is imported twice, and the counts below show the second pass adds
        // no copies.
        for (int i = 0; i < 2; i++) for (Dairy d : m.getDairy()) db.importDiary(d);

        List<Diary> day1 = db.getDiarys(DAY1), day2 = db.getDiarys(DAY2);
        assertEquals(2, day1.size());
        assertEquals(1, day2.size());
        // Within a day, diaries come newest time first, so B at 200 precedes A at 100. The
        // restored A is also found by its old id below, so import keeps ids.
        assertDiary(day1.get(0), "B", 2);
        assertDiary(day1.get(1), "A", 1, "p1", "p2");
        assertDiary(day2.get(0), "C", 3);
        assertDiary(db.getDiaryById(a), "A", 1, "p1", "p2");
    }

    @Test
    public void dayListBackupAndRestoreCloseTheirCursors() throws Exception {
        long id = insert(DAY1, diary("A", 1, 100, "p1"));
        // Clears earlier close-guard reports, so only leaks from the calls below are checked.
        ShadowCloseGuard.reset();
        db.getDiarys(DAY1);
        Dairy backup = db.getExportDiarys().getDairy().get(0);
        db.deleteDiary(id);
        db.importDiary(backup);
        db.importDiary(backup);
        // Any report mentioning a Cursor fails with its own message.
        for (Throwable open : ShadowCloseGuard.getErrors()) {
            assertFalse(open.getMessage(), open.getMessage().contains("Cursor"));
        }
    }

    @Test
    public void upgradeKeepsDiariesAndTheirPhotos() throws Exception {
        long id = insert(DAY1, diary("A", 1, 100, "p1", "p2"));
        // Runs the upgrade from 17 to 18 on the live database, after which the diary must still
        // read back with both photos.
        db.onUpgrade(db.getWritableDatabase(), 17, 18);
        assertDiary(db.getDiaryById(id), "A", 1, "p1", "p2");
    }

    @Test
    public void queriesFilterByDayOrderByTimeAndFallBackWhenMissing() throws Exception {
        // An empty table gives null here, not a placeholder diary.
        assertNull(db.getRecentDiary());
        long old = insert(DAY1, diary("old", 0, 100));
        long other = insert(DAY2, diary("other", 4, 500, "x"));
        long mid = insert(DAY1, diary("mid", 1, 200));
        long newest = insert(DAY1, diary("newest", 2, 300));

        // Only DAY1 rows are returned, ordered by time descending: 300, 200, 100.
        List<Diary> day1 = db.getDiarys(DAY1);
        assertEquals(3, day1.size());
        assertEquals(newest, day1.get(0).id);
        assertEquals(mid, day1.get(1).id);
        assertEquals(old, day1.get(2).id);

        // Recent means the latest time, not the latest insert: "other" at 500 beats "newest" at
        // 300, even though "newest" was inserted after it.
        Diary recent = db.getRecentDiary();
        assertEquals(other, recent.id);
        assertDiary(recent, "other", 4, "x");

        // A missing id gives a placeholder with id 0, feeling -1 and no photos instead of null.
        Diary unknown = db.getDiaryById(42);
        assertEquals(0, unknown.id);
        assertEquals(-1, unknown.feeling);
        assertTrue(unknown.photos.isEmpty());

        List<CalendarDay> days = db.getDaysHaveDiary();
        // There are four entries for two distinct days, so the size follows the four diaries.
        assertEquals(4, days.size());
        assertTrue(days.contains(CalendarDay.from(2026, 11, 3)));
        assertTrue(days.contains(CalendarDay.from(2026, 11, 4)));
    }

    @Test
    public void updateReplacesPhotosAndDeleteRemovesOnlyThatDiary() throws Exception {
        long id = insert(DAY1, diary("A", 1, 100, "p1", "p2"));
        long keep = insert(DAY1, diary("K", 5, 50, "k1"));

        // Update returns the number of rows changed and replaces the photo list rather than
        // appending to it. It leaves the day unchanged, and an unknown id changes 0 rows.
        assertEquals(1, db.updateDiary(id, diary("A2", 6, 150, "p3")));
        Diary updated = db.getDiaryById(id);
        assertDiary(updated, "A2", 6, "p3");
        assertEquals(DAY1, updated.date_second);
        assertEquals(0, db.updateDiary(42, diary("none", 0, 0)));

        // Delete also returns a row count, 0 the second time, and leaves the other diary and its
        // photo intact.
        assertEquals(1, db.deleteDiary(id));
        assertEquals(0, db.getDiaryById(id).id);
        assertEquals(0, db.deleteDiary(id));
        assertDiary(db.getDiaryById(keep), "K", 5, "k1");
    }

    @Test
    public void settingsDefaultSaveAndClean() {
        SettingConfigs configs = SettingConfigs.getInstance(ctx);
        // With nothing saved the defaults apply, and cleanSetting restores them after a save.
        assertSetting(configs.getSetting(), "wall_14-min.jpg", "ComicSans", null);
        configs.saveSetting(new Setting("wall_3-min.jpg", "Roboto", "1234"));
        assertSetting(configs.getSetting(), "wall_3-min.jpg", "Roboto", "1234");
        configs.cleanSetting();
        assertSetting(configs.getSetting(), "wall_14-min.jpg", "ComicSans", null);
    }

    private static void assertSetting(Setting s, String wallpaper, String font, String passcode) {
        assertEquals(wallpaper, s.wallpaper_name);
        assertEquals(font, s.font);
        assertEquals(passcode, s.passcode);
    }
}
