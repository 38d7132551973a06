/*
 * Full-screen four-digit PIN pad whose mode comes from the launch intent's "action_pass_code"
 * extra: 0 (also used when the extra is absent) sets a new PIN, 1 unlocks, 2 changes the PIN and 3
 * resets it. Each mode puts a different text-change listener on the PassCodeView. Each listener
 * acts only once the entered text reaches four characters. Between entries the listeners keep
 * their progress in the shared fields step, tempCode and isRepeate. They read and save the PIN
 * through SettingConfigs, which also supplies the wallpaper and font.
 */
package droid.secretdiary.sceretdairywithpasscode.passcode;

import ait.baw.note2019.R;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

import droid.arjsna.passcodeview.PassCodeView;
import droid.crosswall.photo.pick.util.UriUtil;
import droid.secretdiary.sceretdairywithpasscode.SecretForgotPwdActivity;
import droid.secretdiary.sceretdairywithpasscode.common.config.SettingConfigs;
import droid.secretdiary.sceretdairywithpasscode.common.config.entity.Setting;
import droid.secretdiary.sceretdairywithpasscode.common.utils.CommonUtils;
import droid.secretdiary.sceretdairywithpasscode.common.utils.font.FontUtils;
import droid.secretdiary.sceretdairywithpasscode.main.view.SecretMainActivity;
import droid.secretdiary.sceretdairywithpasscode.main.view.SecretSplashActivity;

@SuppressLint("NewApi")
public class SecretPassCodeActivity extends AppCompatActivity {


    boolean iswrong = false;
    ImageView ivBG;
    PassCodeView passCodeView;
    TextView promptview;

    SharedPreferences mSharedPrefs;
    /**
     * Stage of the change-PIN flow: 0 asks for the old PIN, 1 for the new one and 3 for its
     * repeat.
     */
    int step = 0;
    /**
     * First entry of a new PIN, kept so the repeat entry can be compared with it.
     */
    private String tempCode = "";
    /**
     * In new and reset modes, true after the first entry while the repeat is awaited.
     */
    private boolean isRepeate = false;
    private boolean isTrueold = true;

    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_pass_code);

        // Lays content out behind the status bar, which is made transparent below on API 21 and
        // up.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }


        // Any exception while loading the banner ad is swallowed, so the rest of setup still runs.
        try {
            AdRequest adsRequest = new AdRequest.Builder().build();
            AdView mAdView = findViewById(R.id.adView);
            mAdView.loadAd(adsRequest);
        } catch (Exception e) {
        }

        mSharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);

        ivBG = findViewById(R.id.ivBG);
        passCodeView = findViewById(R.id.pass_code_view);
        promptview = findViewById(R.id.promptview);

        // Closes the splash screen, held in a static field, so Back cannot return to it.
        if (SecretSplashActivity.activity != null) {
            SecretSplashActivity.activity.finish();
        }

        setWall();

        passCodeView.setKeyTextColor(Color.WHITE);

        passCodeView.setTypeFace(
                FontUtils.getTypeface(
                    this,
                        SettingConfigs.getInstance(this).getSetting().font
                )
        );
        promptview.setTypeface(
                FontUtils.getTypeface(
                this,
                SettingConfigs.getInstance(this).getSetting().font
        ));
        passCodeView.setKeyTextColor(Color.WHITE);

        if (getIntent() != null) {
            if (getIntent().getIntExtra("action_pass_code", 0) == 0) {
                promptview.setText(getResources().getText(R.string.title_enter_passcode));
                // setQue is static and decides the forgot-PIN link's visibility at the end of
                // onCreate. Only unlock mode (1) sets it true, and the value stays after this
                // screen closes.
                CommonUtils.setQue = false;
                promptview.invalidate();
                addNewPassCode();


            } else if (getIntent().getIntExtra("action_pass_code", 0) == 1) {
                promptview.setText(getResources().getText(R.string.title_enter_passcode));
                CommonUtils.setQue = true;
                promptview.invalidate();
                validatePasscode();
            } else if (getIntent().getIntExtra("action_pass_code", 0) == 2) {
                CommonUtils.setQue = false;
                promptview.invalidate();
                promptview.setText("Enter Old Pin");
                checkOldPassCode();

            } else if (getIntent().getIntExtra("action_pass_code", 0) == 3) {
                CommonUtils.setQue = false;
                promptview.invalidate();
                promptview.setText(getResources().getText(R.string.title_enter_passcode));
                checkResetPassCode();
            }
        }

        TextView tvForgot = findViewById(R.id.tvForgot);
        // The forgot-PIN link is shown only in unlock mode.
        tvForgot.setVisibility(CommonUtils.setQue ? View.VISIBLE : View.GONE);
        tvForgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SecretPassCodeActivity.this, SecretForgotPwdActivity.class));
            }
        });


    }

    private void setWall() {
        if (SettingConfigs.getInstance(this).getSetting().wallpaper_name.contains("storage")) {
            Glide.with(this).load(UriUtil.generatorUri(SettingConfigs.getInstance(this).getSetting().wallpaper_name, "file")).centerCrop().thumbnail(0.3f).into(ivBG);
        } else {
            Picasso.with(getBaseContext()).load("file:///android_asset/wallpaper/" + SettingConfigs.getInstance(this).getSetting().wallpaper_name).fit().into(ivBG);
        }
    }


    /**
     * onCreate calls one of these four methods per launch, picking the listener for the mode.
     */
    private void addNewPassCode() {
        passCodeView.setOnTextChangeListener(new NewPasscodeListener());
    }

    private void validatePasscode() {
        passCodeView.setOnTextChangeListener(new ValidatePasscodeListener());
    }

    private void checkOldPassCode() {

        passCodeView.setOnTextChangeListener(new ChangePasscodeListener());
    }

    private void checkResetPassCode() {

        passCodeView.setOnTextChangeListener(new ResetPasscodeListener());
    }


    /**
     * In set-PIN mode, when launched with isFromMain true, also sends the user to the home screen.
     * With no extras, getExtras() returns null and the exception is swallowed.
     */
    @Override
    public void onBackPressed() {
        try {
            if (getIntent().getIntExtra("action_pass_code", 0) == 0) {
                if (getIntent().getExtras().getBoolean("isFromMain", false)) {
                    Intent it_Home = new Intent(Intent.ACTION_MAIN);
                    it_Home.addCategory(Intent.CATEGORY_HOME);
                    it_Home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(it_Home);
                }
            }
        } catch (Exception ex) {
        }
        // Runs in every case, so the activity is still finished.
        super.onBackPressed();
    }

    /**
     * On the fourth digit, a match with the saved PIN opens the main screen and closes this one. A
     * wrong PIN only flags an error and does not clear the input here.
     */
    class ValidatePasscodeListener implements PassCodeView.TextChangeListener {
        @Override
        public void onTextChanged(String text) {
            if (text.length() == 4) {
                if (text.equals(SettingConfigs.getInstance(SecretPassCodeActivity.this).getSetting().passcode)) {
                    // Clearing the task removes this screen from the back stack behind the main
                    // screen.
                    startActivity(new Intent(SecretPassCodeActivity.this, SecretMainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    finish();
                } else {
                    passCodeView.setError(true);
                }
            }
        }
    }

    /**
     * Three-stage flow driven by step. Example: old PIN 1234 entered moves step from 0 to 1, new
     * PIN 5678 moves it to 3, and a repeated 5678 saves it. A repeat of 5679 sends step back to 1.
     */
    class ChangePasscodeListener implements PassCodeView.TextChangeListener {
        @Override
        public void onTextChanged(String text) {

            // The settings are re-read on every change, so the comparison uses the stored PIN.
            Setting settings = SettingConfigs.getInstance(SecretPassCodeActivity.this).getSetting();

            if (text.length() == 4) {
                if (step == 0) {
                    if (settings.passcode.equals(text)) {
                        promptview.setText(getResources().getText(R.string.title_enter_passcode));
                        passCodeView.reset();
                        step = 1;
                    } else {
                        // A wrong old PIN keeps the flow at the first stage.
                        step = 0;

                        passCodeView.reset();
                        promptview.setText("Enter true old pin");
                    }
                } else if (step == 1) {
                    promptview.setText(getResources().getText(R.string.title_enter_repeart_passcode));
                    tempCode = text;
                    passCodeView.reset();
                    // Step goes from 1 straight to 3.
                    step = 3;
                } else if (step == 3) {
                    if (text.equals(tempCode)) {

                        // The saved settings object is the same one read above, with only the PIN
                        // replaced.
                        settings.passcode = tempCode;
                        SettingConfigs.getInstance(SecretPassCodeActivity.this).saveSetting(settings);
                        finish();
                        step = 0;

                    } else {
                        passCodeView.reset();
                        promptview.setText(getResources().getText(R.string.title_enter_passcode_fail));
                        // Asks for the new PIN again. tempCode is overwritten by the next entry.
                        step = 1;
                    }
                }
            }

        }
    }

    /**
     * Asks for the new PIN twice. A match saves it, clears the "isFirstTimepass" flag, shows a
     * toast, goes to the home screen and closes this one. A mismatch restarts from the first
     * entry.
     */
    class ResetPasscodeListener implements PassCodeView.TextChangeListener {
        @Override
        public void onTextChanged(String text) {
            if (text.length() == 4) {
                if (!isRepeate) {
                    promptview.setText(getResources().getText(R.string.title_enter_repeart_passcode));
                    tempCode = text;
                    isRepeate = true;
                    passCodeView.reset();
                } else if (isRepeate) {
                    if (text.equals(tempCode)) {

                        Setting settings = SettingConfigs.getInstance(SecretPassCodeActivity.this).getSetting();
                        settings.passcode = tempCode;
                        SettingConfigs.getInstance(SecretPassCodeActivity.this).saveSetting(settings);
                        SharedPreferences.Editor edit = mSharedPrefs.edit();
                        edit.putBoolean("isFirstTimepass", false);
                        // commit() writes synchronously, so the flag is stored before leaving the
                        // screen.
                        edit.commit();

                        Toast toast = Toast.makeText(getApplicationContext(), "Pin has been reset.", Toast.LENGTH_SHORT);
                        toast.show();

                        // Launches the home screen rather than returning to the previous activity.
                        Intent it_Home = new Intent(Intent.ACTION_MAIN);
                        it_Home.addCategory(Intent.CATEGORY_HOME);
                        it_Home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(it_Home);
                        finish();
                    } else {
                        isRepeate = false;
                        passCodeView.reset();
                        promptview.setText(getResources().getText(R.string.title_enter_passcode_fail));
                    }
                }
            }

        }
    }

    /**
     * Same two-entry confirmation as reset mode, but on a match it only saves the PIN, clears the
     * first-time flag and closes the screen.
     */
    class NewPasscodeListener implements PassCodeView.TextChangeListener {
        @Override
        public void onTextChanged(String text) {

            if (text.length() == 4) {
                if (!isRepeate) {
                    promptview.setText(getResources().getText(R.string.title_enter_repeart_passcode));
                    tempCode = text;
                    isRepeate = true;
                    passCodeView.reset();
                } else if (isRepeate) {
                    if (text.equals(tempCode)) {

                        Setting settings = SettingConfigs.getInstance(SecretPassCodeActivity.this).getSetting();
                        settings.passcode = tempCode;
                        SettingConfigs.getInstance(SecretPassCodeActivity.this).saveSetting(settings);
                        // finish() only requests closing, so the preference write below still
                        // runs.
                        finish();

                        SharedPreferences.Editor edit = mSharedPrefs.edit();
                        edit.putBoolean("isFirstTimepass", false);
                        edit.commit();
                    } else {
                        isRepeate = false;
                        passCodeView.reset();
                        promptview.setText(getResources().getText(R.string.title_enter_passcode_fail));
                    }
                }
            }

        }
    }
}
