package droid.secretdiary.sceretdairywithpasscode;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import ait.baw.note2019.R;
import droid.crosswall.photo.pick.PickPhotoActivity;
import droid.secretdiary.sceretdairywithpasscode.common.config.SettingConfigs;
import droid.secretdiary.sceretdairywithpasscode.common.utils.bitmap.BitmapCaching;
import droid.secretdiary.sceretdairywithpasscode.db.model.Diary;
import droid.secretdiary.sceretdairywithpasscode.db.model.Photo;
import droid.secretdiary.sceretdairywithpasscode.db.utils.DBHelper;
import droid.secretdiary.sceretdairywithpasscode.main.view.SecretSplashActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric keeps one class loader across tests, so the app's singletons would keep the first
 * test's context and database; each test starts by clearing them.
 */
public class TestSupport {

    public static void reset() throws Exception {
        clear(SettingConfigs.class, "settingConfigs");
        clear(DBHelper.class, "helper");
        clear(BitmapCaching.class, "bitmapCaching");
        SecretSplashActivity.activity = null;
        EventBus.getDefault().removeAllStickyEvents();
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    private static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** The first view under root, depth first, whose text is the given one. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types the digits on the passcode screen's keypad. */
    public static void type(Activity activity, String digits) {
        for (char digit : digits.toCharArray()) {
            withText(activity.findViewById(R.id.pass_code_view), String.valueOf(digit)).performClick();
        }
    }

    /** Saves a diary with feeling 0 on the day; ids are the time in ms, so each save waits 2 ms. */
    public static long saveDiary(Context context, long day, String title, long time, String... photos) throws Exception {
        Thread.sleep(2);
        Diary diary = new Diary();
        diary.title = title;
        diary.content = title + " text";
        diary.feeling = 0;
        diary.time = time;
        for (String url : photos) {
            diary.photos.add(new Photo(0, 0, url));
        }
        return DBHelper.getInstance(context).insertDiary(day, diary);
    }

    /** Puts an empty file into the public folder of external storage (DCIM, Pictures). */
    public static String image(String folder, String name) throws Exception {
        File file = new File(Environment.getExternalStoragePublicDirectory(folder), name);
        file.getParentFile().mkdirs();
        file.createNewFile();
        return file.getAbsolutePath();
    }

    /** Answers the picker that the host opened: chooses the rows and hands the result back. */
    public static void pick(Activity host, int... rows) {
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        Assert.assertEquals(10607, request.requestCode);
        Activity picker = Robolectric.buildActivity(PickPhotoActivity.class, request.intent).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ListView list = (ListView) root.getChildAt(root.getChildCount() - 1);
        for (int row : rows) {
            list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        }
        View done = withText(root, "Done");
        if (done != null) {
            done.performClick();
        }
        shadowOf(host).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }
}
