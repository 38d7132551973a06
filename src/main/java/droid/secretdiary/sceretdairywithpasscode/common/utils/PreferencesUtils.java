/*
 * Wraps Android SharedPreferences access behind one shared instance. Each accessor opens the named
 * storage file in private mode, then either reads with a fixed or caller-supplied default, or
 * writes through an editor saved with apply. A null Context makes writes do nothing and makes
 * reads return their default ("", -1, false or the caller's value) instead of throwing. The string
 * constants name the storage files and the keys inside them. The three update methods compare a
 * stored version number with a new one; two of them also wipe the matching config file when the
 * new number is higher.
 */
package droid.secretdiary.sceretdairywithpasscode.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.Set;

@SuppressLint("NewApi")
public class PreferencesUtils {

    private static final String TAG = "PreferencesUtils";
    /**
     * Created on the first getInstance call; the class has no other fields, so the instance only
     * groups the accessor methods.
     */
    private static PreferencesUtils sInstance;

    /**
     * Holds the three version numbers kept by the update methods. None of them clears this file,
     * so the stored versions outlive the wipes of CONFIG_STORAGE and USER_CONFIG_STORAGE.
     */
    public static final String APP_INFO_STORAGE = "APP_INFO_CONFIG";
    public static final String APP_CACHE_STORAGE = "APP_CACHE";
    public static final String CONFIG_STORAGE = "CONFIG";
    public static final String CONFIG_FIRTS_USE = "FIRTS_USE";
    public static final String GENERAL_CONFIG_STORAGE = "GENERAL_CONFIG_STORAGE";
    public static final String USER_CONFIG_STORAGE = "USER_CONFIG_STORAGE";
    public static final String MESSAGE_CONFIG_STORAGE = "MESSAGE_CONFIG_STORAGE";

    public static final String STORAGE_USER_DATA = "KEY_USER_DATA";

    public static final String STORAGE_CONFIG_VERSION = "CONFIG_VERSION";

    public static final String STORAGE_CONFIG_REQUIRE_PASSWORD = "CONFIG_REQUIRE_PASSWORD";
    public static final String STORAGE_CONFIG_CAN_RESET_PASSWORD = "CONFIG_CAN_RESET_PASSWORD";
    public static final String STORAGE_CONFIG_IS_DEVICE_ACTIVATED = "CONFIG_IS_DEVICE_ACTIVATED";

    public static final String STORAGE_CONFIG_MIN_AMOUNT_TRANSFER_MONEY = "CONFIG_MIN_AMOUNT_TRANSFER_MONEY";
    public static final String STORAGE_CONFIG_MAX_AMOUNT_TRANSFER_MONEY = "CONFIG_MAX_AMOUNT_TRANSFER_MONEY";
    public static final String STORAGE_CONFIG_MAX_AMOUNT_LUCKY_MONEY_PAYMENT = "CONFIG_MAX_AMOUNT_LUCKY_MONEY_PAYMENT";
    public static final String STORAGE_CONFIG_MIN_AMOUNT_LUCKY_MONEY_PAYMENT = "CONFIG_MIN_AMOUNT_LUCKY_MONEY_PAYMENT";
    public static final String STORAGE_CONFIG_MIN_AMOUNT_ADD_FUND = "CONFIG_MIN_AMOUNT_ADD_FUND";
    public static final String STORAGE_CONFIG_MAX_AMOUNT_ADD_FUND = "CONFIG_MAX_AMOUNT_ADD_FUND";

    public static final String STORAGE_CONFIG_URL_FINISH_LUCKY_MONEY_PAYMENT_FLOW = "CONFIG_URL_FINISH_LUCKY_MONEY_PAYMENT_FLOW";
    public static final String STORAGE_CONFIG_URL_FINISH_ADD_FUND_FLOW = "CONFIG_URL_FINISH_ADD_FUND_FLOW";
    public static final String STORAGE_CONFIG_URL_FINISH_RESET_PASSWORD_FLOW = "CONFIG_URL_FINISH_RESET_PASSWORD_FLOW2";

    public static final String STORAGE_CONFIG_MESSAGE_DATA_VERSION = "CONFIG_VERSION_MESSAGE_DATA";

    public static final String STORAGE_KEY_PHONE_NUMBER_CACHE = "KEY_PHONE_NUMBER_CACHE";
    public static final String STORAGE_KEY_PASSWORD = "KEY_PHONE_PWD";
    public static final String STORAGE_KEY_PHONE_NUMBER = "KEY_PHONE_NUMBER";
    public static final String STORAGE_KEY_PRIVATEKEY = "KEY_PRIVATEKEY";
    public static final String STORAGE_KEY_PUBLICKEY = "KEY_PUBLICKEY";
    public static final String STORAGE_KEY_DEVICE_ID = "KEY_DEVICE_ID";
    public static final String STORAGE_KEY_RECEIVED_OTP = "KEY_RECEIVED_OTP";
    public static final String STORAGE_KEY_REGISTERED = "KEY_REGISTERED";

    public static final String STORAGE_KEY_BALANCE = "KEY_BALANCE";

    public static final String STORAGE_KEY_PIN = "PIN";
    public static final String STORAGE_KEY_ENABLE_PIN_PROTECT = "ENABLE_PIN_PROTECT";

    public static final String STORAGE_KEY_PHONE_NUMBER_SENT_CACHE = "KEY_PHONE_NUMBER_SENT_CACHE";

    public static final String FIRST_USE_TEMP_USER_TYPE = "TEMP_USER_TYPE";
    public static final String STORAGE_KEY_EXISTED_ACCOUNT = "KEY_EXISTED_ACCOUNT";
    public static final String STORAGE_TIME_DIF_SERVER = "KEY_TIME_DIF_SERVER";
    public static final String KEY_SHORTCUT_PREFERENCE = "created shortcut";
    public static final String STORAGE_KEY_PREVIOUS_APPVER = "KEY_PREVIOUS_APPVER";
    public static final String STORAGE_KEY_PREVIOUS_APPCONFIGVER = "KEY_PREVIOUS_APPCONFIGVER";
    public static final String STORAGE_KEY_PREVIOUS_USERCONFIGVER = "KEY_PREVIOUS_USERCONFIGVER";

    public static final String STORAGE_KEY_LAST_LOCATION_FROM = "KEY_LAST_LOCATION_FROM";
    public static final String STORAGE_KEY_LAST_LOCATION_TO = "KEY_LAST_LOCATION_TO";
    public static final String STORAGE_KEY_LUCKY_OUTCOME = "KEY_LUCKY_OUTCOME";
    public static final String STORAGE_KEY_LUCKY_INCOME = "KEY_LUCKY_INCOME";

    public static final String STORAGE_KEY_ALLOW_SHARE_OFFER = "KEY_ALLOW_SHARE_OFFER";
    public static final String STORAGE_KEY_LAST_SHARE_OFFER_TIME = "KEY_LAST_SHARE_OFFER_TIME";
    public static final String STORAGE_KEY_LAST_DEPOSIT_SOURCE = "KEY_LAST_DEPOSIT_SOURCE";
    public static final String STORAGE_KEY_LAST_BANK_CARD_NUMBER = "KEY_LAST_BANK_CARD_NUMBER";
    public static final String STORAGE_LONG_SESSION = "KEY_LONG_SESSION";
    public static final String STORAGE_SHORT_SESSION = "KEY_SHORT_SESSION";

    public static final String STORAGE_DECLINE_PHONE_STATE = "DECLINE_PHONE_STATE";
    public static final String STORAGE_DECLINE_SMS = "DECLINE_SMS";
    public static final String STORAGE_FIRST_SIGNUP_WITH_PHONE = "KEY_FIRST_SIGNUP_WITH_PHONE";

    public static final String CURRENT_TOKEN = "CURRENT_TOKEN";
    public static final String SENT_TOKEN_TO_SERVER = "SENT_TOKEN_TO_SERVER";

    public static final String IS_FIRST_ACTIVE = "IS_FIRST_ACTIVE";//first active
    public static final String FIRST_USE_FINISH = "FIRST_USE_FINISH";//first use finish
    public static final String IS_NOT_FIRST_USE = "IS_NOT_FIRST_USE";
    public static final String LAST_LOCATION_FROM_STORAGE = "LAST_LOCATION_FROM_STORAGE";
    public static final String LAST_LOCATION_TO_STORAGE = "LAST_LOCATION_TO_STORAGE";

    public static final String SHORTCUT = "preference create shortcut";
    public static final String IMPORT_FRIEND = "import_friend";
    public static final String GCM_STORAGE = "GCM_STORAGE";
    public static final String CURRENT_API = "CURRENT_API";

    /**
     * Private, so instances come only through getInstance.
     */
    private PreferencesUtils() {
    }

    /**
     * Builds the instance on the first call and returns that same object on later calls.
     */
    public static PreferencesUtils getInstance() {
        if (sInstance == null) {
            sInstance = new PreferencesUtils();
        }
        return sInstance;
    }

    /**
     * Removes every key in the given storage file. apply updates the in-memory copy at once and
     * writes to disk later, so a read straight after already sees the empty file.
     */
    public void clear(Context context, String storage) {
        if (context != null)
            context.getSharedPreferences(storage, Context.MODE_PRIVATE).edit().clear().apply();
    }

    /**
     * Drops a single key; later reads of it fall back to the getter's default.
     */
    public void remove(Context context, String storage, String key) {
        if (context != null)
            context.getSharedPreferences(storage, Context.MODE_PRIVATE).edit().remove(key).apply();
    }

    /**
     * Returns "" both for a missing key and for a null context, so a caller cannot tell either
     * case from a stored empty string.
     */
    public String getString(Context context, String storage, String key) {
        if (context != null)
            return context.getSharedPreferences(storage, Context.MODE_PRIVATE).getString(key, "");
        return "";
    }

    /**
     * SharedPreferences treats putting a null value as removing the key.
     */
    public void setString(Context context, String storage, String key, String value) {
        if (context != null)
            context.getSharedPreferences(storage, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * Falls back to defValue when the key is absent or the context is null; by the
     * SharedPreferences contract, the returned set should not be modified by the caller.
     */
    public Set<String> getStringSet(Context context, String storage, String key,
                                    Set<String> defValue) {
        if (context != null)
            return context.getSharedPreferences(storage, Context.MODE_PRIVATE)
                    .getStringSet(key, defValue);
        return defValue;
    }

    /**
     * The set is written with apply, so the disk write happens after this call returns.
     */
    public void setStringSet(Context context, String storage, String key, Set<String> value) {
        if (context != null)
            context.getSharedPreferences(storage, Context.MODE_PRIVATE).edit()
                    .putStringSet(key, value).apply();
    }

    /**
     * Defaults to -1, which the update methods rely on: with no version stored yet, any version of
     * 0 or more counts as newer.
     */
    public int getInt(Context context, String storage, String key) {
        if (context != null)
            return context.getSharedPreferences(storage, Context.MODE_PRIVATE).getInt(key, -1);
        return -1;
    }

    /**
     * Use this overload when -1 can be a real stored value and a different default is needed.
     */
    public int getInt(Context context, String storage, String key, int defaultValue) {
        if (context != null)
            return context.getSharedPreferences(storage, Context.MODE_PRIVATE).getInt(key, defaultValue);
        return defaultValue;
    }

    public void setInt(Context context, String storage, String key, int value) {
        if (context != null)
            context.getSharedPreferences(storage, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    /**
     * Like getInt, a missing key or null context reads as -1.
     */
    public long getLong(Context context, String storage, String key) {
        if (context != null)
            return context.getSharedPreferences(storage, Context.MODE_PRIVATE).getLong(key, -1);
        return -1;
    }

    /**
     * Returns defaultValue both when the key is absent and when the context is null.
     */
    public long getLong(Context context, String storage, String key, long defaultValue) {
        if (context != null)
            return context.getSharedPreferences(storage, Context.MODE_PRIVATE).getLong(key, defaultValue);
        return defaultValue;
    }

    public void setLong(Context context, String storage, String key, long value) {
        if (context != null)
            context.getSharedPreferences(storage, Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }

    /**
     * A missing key and a null context both read as false.
     */
    public boolean getBoolean(Context context, String storage, String key) {
        if (context != null)
            return context.getSharedPreferences(storage, Context.MODE_PRIVATE).getBoolean(key, false);
        return false;
    }

    /**
     * Lets callers choose true as the default for flags that should start enabled.
     */
    public boolean getBoolean(Context context, String storage, String key, boolean defaultValue) {
        if (context != null)
            return context.getSharedPreferences(storage, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
        return defaultValue;
    }

    public void setBoolean(Context context, String storage, String key, boolean value) {
        if (context != null)
            context.getSharedPreferences(storage, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    //versioning
    public int updateVersion(Context context, int newVersionNumber) {
        // Records the app version only when it grows, and returns the previous one so the caller
        // can detect an upgrade. Example: stored 3, new 5 writes 5 and returns 3; new 2 keeps 3
        // and returns 3; on first run nothing is stored, so -1 is returned and the new number
        // saved.
        int oldVersionNumber = getInt(context, APP_INFO_STORAGE, STORAGE_KEY_PREVIOUS_APPVER);
        if (newVersionNumber > oldVersionNumber) {
            setInt(context, APP_INFO_STORAGE, STORAGE_KEY_PREVIOUS_APPVER, newVersionNumber);
        }
        return oldVersionNumber;
    }


    /**
     * When the config version rises, clears the whole CONFIG_STORAGE file so values from the old
     * config are not reused, then stores the new number. Example: stored 2, new 3 clears the file,
     * writes 3 and returns 2. An equal or lower number leaves both untouched.
     */
    public int updateAppConfig(Context context, int newVersionNumber) {
        int oldVersionNumber = getInt(context, APP_INFO_STORAGE, STORAGE_KEY_PREVIOUS_APPCONFIGVER);
        if (oldVersionNumber < newVersionNumber) {
            clear(context, CONFIG_STORAGE);
            setInt(context, APP_INFO_STORAGE, STORAGE_KEY_PREVIOUS_APPCONFIGVER, newVersionNumber);
        }
        return oldVersionNumber;
    }

    /**
     * Same scheme for USER_CONFIG_STORAGE, tracked under its own key so app config and user config
     * versions move independently; a rise in one never clears the other's file.
     */
    public int updateUserConfig(Context context, int newVersionNumber) {
        int oldVersionNumber = getInt(context, APP_INFO_STORAGE, STORAGE_KEY_PREVIOUS_USERCONFIGVER);
        if (oldVersionNumber < newVersionNumber) {
            clear(context, USER_CONFIG_STORAGE);
            setInt(context, APP_INFO_STORAGE, STORAGE_KEY_PREVIOUS_USERCONFIGVER, newVersionNumber);
        }
        return oldVersionNumber;
    }
}
