/*
 * Stores the app's Setting as one JSON string, written and read with Gson through PreferencesUtils
 * under storage SETTING_STORAGE and key DATA_SETTING. A lazily created singleton keeps the context
 * from the first getInstance call, and the context passed on later calls is ignored.
 */
package droid.secretdiary.sceretdairywithpasscode.common.config;

import android.content.Context;

import com.google.gson.Gson;

import droid.secretdiary.sceretdairywithpasscode.common.config.entity.Setting;
import droid.secretdiary.sceretdairywithpasscode.common.utils.CommonUtils;
import droid.secretdiary.sceretdairywithpasscode.common.utils.PreferencesUtils;

public class SettingConfigs {

    private static SettingConfigs settingConfigs;

    private Context context;

    private String STORAGE_NAME = "SETTING_STORAGE";
    private String KEY = "DATA_SETTING";

    private SettingConfigs(Context context) {
        this.context = context;
    }

    public static SettingConfigs getInstance(Context context) {
        if (settingConfigs == null) {
            settingConfigs = new SettingConfigs(context);
        }
        return settingConfigs;
    }

    public void saveSetting(Setting appSetting) {
        PreferencesUtils.getInstance().setString(context,STORAGE_NAME,KEY, new Gson().toJson(appSetting));
    }

    /**
     * If no value is stored, or the stored string is empty or "null", the defaults from Setting's
     * no-arg constructor are returned.
     */
    public Setting getSetting() {
        Setting appSetting = new Setting();
        if (!CommonUtils.isNullOrEmpty(PreferencesUtils.getInstance().getString(context,STORAGE_NAME,KEY))) {
            appSetting = new Gson().fromJson(PreferencesUtils.getInstance().getString(context,STORAGE_NAME,KEY), Setting.class);
        }
        return appSetting;
    }
    /**
     * Writing an empty string is enough to reset, since getSetting then falls back to the
     * defaults.
     */
    public void cleanSetting() {
        if (!CommonUtils.isNullOrEmpty(PreferencesUtils.getInstance().getString(context,STORAGE_NAME,KEY))) {
            PreferencesUtils.getInstance().setString(context,STORAGE_NAME,KEY,"");
        }
    }
}
