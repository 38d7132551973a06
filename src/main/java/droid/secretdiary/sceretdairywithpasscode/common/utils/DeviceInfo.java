/*
 * Holds a device id, an OS and an OS version, and turns them into JSON with keys id, os and osVer.
 * The os key holds the enum's numeric value: IOS 0, Android 1, Blackberry 2, Windows 3.
 */
package droid.secretdiary.sceretdairywithpasscode.common.utils;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cung cấp thông tin về thiết bị đang sử dụng
 *
 */
public class DeviceInfo {
    public enum OS {
        IOS(0),
        Android(1),
        Blackberry(2),
        Windows(3);

        private int value;
        private OS(int value) {
            this.value = value;
        }

        /**
         * valueOf needs the exact constant name, such as "Android"; any other text, or null, falls
         * back to Android.
         */
        public static OS toOSEnum(String myEnumString) {
            try {
                return valueOf(myEnumString);
            } catch (Exception ex) {
                return Android;
            }
        }
    }

    private String deviceId;
    private OS os;
    private String osVer;

    /**
     * Sets os to Android and osVer to the SDK level as a decimal string, e.g. "28".
     */
    public DeviceInfo(Context context,
                      String defaultDeviceId) {
        deviceId = defaultDeviceId;
        os = OS.Android;
        osVer = String.valueOf(Build.VERSION.SDK_INT);
    }

    public DeviceInfo(String deviceId, OS os, String osVer) {
        this.deviceId = deviceId;
        this.os = os;
        this.osVer = osVer;
    }

    public JSONObject toJsonObject() throws JSONException {
        JSONObject json = new JSONObject();
        // JSONObject.put with a null value removes the key, so a null deviceId or osVer is left
        // out of the JSON.
        json.put("id", deviceId);
        json.put("os", os.value);
        json.put("osVer", osVer);
        return json;
    }

    public String toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", deviceId);
        json.put("os", os.value);
        json.put("osVer", osVer);

        // Each backslash-quote pair in the serialized text becomes a bare quote, the one
        // difference from toJsonObject().toString().
        return json.toString().replace("\\\"", "\"");
    }

    public String getDeviceId() {
        return deviceId;
    }

    public OS getOs() {
        return os;
    }

    public String getOsVer() {
        return osVer;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setOs(OS os) {
        this.os = os;
    }

    public void setOsVer(String osVer) {
        this.osVer = osVer;
    }
}
