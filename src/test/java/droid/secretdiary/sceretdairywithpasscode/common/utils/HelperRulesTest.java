/*
 * Checks the app's helper utilities against the Robolectric application context. These are typed
 * preferences with their defaults, version and config bookkeeping, CommonUtils formatting and
 * lookups, the bitmap memory cache, DeviceInfo JSON and FontUtils. setUp clears the app singletons
 * first, so each test starts without another test's cached state.
 */
package droid.secretdiary.sceretdairywithpasscode.common.utils;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.widget.*;

import droid.secretdiary.sceretdairywithpasscode.TestSupport;
import droid.secretdiary.sceretdairywithpasscode.common.utils.bitmap.BitmapCaching;
import droid.secretdiary.sceretdairywithpasscode.common.utils.font.FontUtils;
import droid.secretdiary.sceretdairywithpasscode.detail.adapter.Feeling;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class HelperRulesTest {

    private Context ctx;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        ctx = RuntimeEnvironment.getApplication();
    }

    @Test
    public void preferencesRoundTripAndDefaults() {
        PreferencesUtils p = PreferencesUtils.getInstance();
        Set<String> set = new HashSet<>(Arrays.asList("x", "y"));
        Set<String> none = Collections.singleton("def");
        p.setString(ctx, "S", "s", "v");
        p.setInt(ctx, "S", "i", 7);
        // 1L << 40 is 1099511627776, past the int range, so this round trip shows the long keeps
        // its high bits.
        p.setLong(ctx, "S", "l", 1L << 40);
        p.setBoolean(ctx, "S", "b", true);
        p.setStringSet(ctx, "S", "set", set);
        assertEquals("v", p.getString(ctx, "S", "s"));
        assertEquals(7, p.getInt(ctx, "S", "i"));
        assertEquals(1L << 40, p.getLong(ctx, "S", "l"));
        assertTrue(p.getBoolean(ctx, "S", "b"));
        assertEquals(set, p.getStringSet(ctx, "S", "set", none));

        // There are two rounds. The first uses a real context with a key never written. The second
        // uses a null context with the written key "s". Both must yield the defaults: "", -1, -1L,
        // false and the very default set passed in.
        for (Context c : new Context[]{ctx, null}) {
            String key = c == null ? "s" : "missing";
            assertEquals("", p.getString(c, "S", key));
            assertEquals(-1, p.getInt(c, "S", key));
            assertEquals(-1L, p.getLong(c, "S", key));
            assertFalse(p.getBoolean(c, "S", key));
            assertSame(none, p.getStringSet(c, "S", key, none));
        }
    }

    @Test
    public void versionsOnlyRiseAndConfigIsWipedOncePerRise() {
        PreferencesUtils p = PreferencesUtils.getInstance();
        // updateVersion returns the version stored before the call, -1 at first, and only ever
        // raises it. 5 is stored, then 3 is ignored so 5 comes back twice, then 7 is stored and
        // returned on the repeat.
        assertEquals(-1, p.updateVersion(ctx, 5));
        assertEquals(5, p.updateVersion(ctx, 3));
        assertEquals(5, p.updateVersion(ctx, 7));
        assertEquals(7, p.updateVersion(ctx, 7));

        p.setString(ctx, PreferencesUtils.CONFIG_STORAGE, "k", "v");
        // Raising the config version to 2 empties CONFIG_STORAGE and returns the old -1. Passing
        // the same version again keeps later values, so the wipe happens once per rise.
        assertEquals(-1, p.updateAppConfig(ctx, 2));
        assertEquals("", p.getString(ctx, PreferencesUtils.CONFIG_STORAGE, "k"));
        p.setString(ctx, PreferencesUtils.CONFIG_STORAGE, "k", "v2");
        assertEquals(2, p.updateAppConfig(ctx, 2));
        assertEquals("v2", p.getString(ctx, PreferencesUtils.CONFIG_STORAGE, "k"));
    }

    @Test
    public void commonUtilsFormatsParsesAndLooksUp() {
        assertEquals("08:05 16/12/2026", CommonUtils.formatDateTime("2026-12-16 08:05", "yyyy-MM-dd HH:mm", "HH:mm dd/MM/yyyy"));
        // Input that doesn't match the source pattern comes back unchanged.
        assertEquals("bad", CommonUtils.formatDateTime("bad", "yyyy-MM-dd HH:mm", "HH:mm dd/MM/yyyy"));

        SimpleDateFormat utc = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The result is in seconds: one day, 86400, plus 100 seconds gives 86500. Unparsable text
        // gives 0.
        assertEquals(86500L, CommonUtils.convertDateTimeToLong("02/01/1970 00:01:40", utc));
        assertEquals(0L, CommonUtils.convertDateTimeToLong("bad", utc));

        // Amounts get comma grouping and a " VND" suffix, and negatives clamp to 0. false drops
        // the suffix. Numeric strings are parsed, and other strings come back as they are.
        assertEquals("1,234,567 VND", CommonUtils.formatCurrency(1234567));
        assertEquals("0 VND", CommonUtils.formatCurrency(-5));
        assertEquals("1,234,567", CommonUtils.formatCurrency(1234567, false));
        assertEquals("2,500 VND", CommonUtils.formatCurrency("2500"));
        assertEquals("abc", CommonUtils.formatCurrency("abc"));

        assertTrue(CommonUtils.isNullOrEmpty(null));
        assertTrue(CommonUtils.isNullOrEmpty(""));
        // The literal text "null" also counts as empty.
        assertTrue(CommonUtils.isNullOrEmpty("null"));
        assertFalse(CommonUtils.isNullOrEmpty("a"));

        assertEquals("Wednesday", CommonUtils.getDayOfWeek(ctx, "16/12/2026"));
        assertEquals("Sunday", CommonUtils.getDayOfWeek(ctx, "20/12/2026"));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", CommonUtils.hashMD5("abc"));

        Feeling first = CommonUtils.getFeeling(ctx, 0);
        assertEquals(0, first.id);
        assertEquals("Peaceful", first.title);
        assertNotEquals(0, first.icon);
        // Ids past either end give a Feeling with no title and icon 0 rather than an exception.
        for (int outside : new int[]{32, -1}) {
            Feeling empty = CommonUtils.getFeeling(ctx, outside);
            assertNull(empty.title);
            assertEquals(0, empty.icon);
        }
    }

    @Test
    public void bitmapCacheKeepsBitmapsAndSkipsNull() {
        BitmapCaching cache = BitmapCaching.getInstance(ctx);
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        cache.addBitmapToMemoryCache("k", bitmap);
        // A null bitmap isn't kept, so its key reads back as null.
        cache.addBitmapToMemoryCache("n", null);
        assertSame(bitmap, cache.getBitmapFromMemCache("k"));
        assertNull(cache.getBitmapFromMemCache("n"));
    }

    @Test
    public void deviceInfoJsonCarriesIdOsAndVersion() throws Exception {
        JSONObject android = new DeviceInfo(ctx, "dev1").toJsonObject();
        assertEquals("dev1", android.getString("id"));
        // The context constructor marks the OS as Android, written as 1. IOS below is written as
        // 0.
        assertEquals(1, android.getInt("os"));
        assertEquals("35", android.getString("osVer"));

        JSONObject ios = new JSONObject(new DeviceInfo("dev2", DeviceInfo.OS.IOS, "17").toJson());
        assertEquals("dev2 0 17", ios.getString("id") + " " + ios.getInt("os") + " " + ios.getString("osVer"));

        // toOSEnum matches by name and falls back to Android for unknown text.
        assertEquals(DeviceInfo.OS.Android, DeviceInfo.OS.toOSEnum("nope"));
        assertEquals(DeviceInfo.OS.Windows, DeviceInfo.OS.toOSEnum("Windows"));
    }

    @Test
    public void fontReachesEveryNestedTextView() {
        Typeface typeface = FontUtils.getTypeface(ctx, FontUtils.COMIC_SANS);
        assertNotNull(typeface);
        LinearLayout root = new LinearLayout(ctx), inner = new LinearLayout(ctx);
        TextView text = new TextView(ctx);
        Button button = new Button(ctx);
        root.addView(text);
        root.addView(new ImageView(ctx));
        root.addView(inner);
        inner.addView(button);
        // This is checked before the call, so the assertSame below proves the typeface was
        // applied.
        assertNotSame(typeface, button.getTypeface());

        // markAsIconContainer walks nested groups, so the Button inside the inner layout is
        // reached as well as the direct TextView.
        FontUtils.markAsIconContainer(root, typeface);

        assertSame(typeface, text.getTypeface());
        assertSame(typeface, button.getTypeface());
    }
}
