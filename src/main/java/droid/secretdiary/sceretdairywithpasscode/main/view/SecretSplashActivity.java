package droid.secretdiary.sceretdairywithpasscode.main.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import droid.secretdiary.sceretdairywithpasscode.common.config.SettingConfigs;
import droid.secretdiary.sceretdairywithpasscode.common.utils.CommonUtils;
import droid.secretdiary.sceretdairywithpasscode.passcode.SecretPassCodeActivity;

/**
 * The launcher: a saved passcode is asked for first, else the main screen opens.
 */
public class SecretSplashActivity extends AppCompatActivity {

    /**
     * The passcode screen finishes this screen once it shows.
     */
    public static Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        if (CommonUtils.isNullOrEmpty(SettingConfigs.getInstance(this).getSetting().passcode)) {
            startActivity(new Intent(this, SecretMainActivity.class));
            finish();
        } else {
            startActivity(new Intent(this, SecretPassCodeActivity.class).putExtra("action_pass_code", 1));
        }
    }
}
