/*
 * Runs the wallpaper chooser screen. It draws the saved wallpaper behind the content, loads a
 * banner ad and an interstitial ad, and receives taps from the wallpaper list. Picking a bundled
 * tile and returning from the photo picker with an OK result follow the same steps. The name or
 * path is written into the shared Setting and saved, a sticky EventChangeWall is posted so that
 * subscribers registered later still receive it, and then the screen goes back, which may first
 * show the interstitial.
 */
package droid.secretdiary.sceretdairywithpasscode.wallpaper.view;

import ait.baw.note2019.R;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;

import droid.crosswall.photo.pick.PickConfig;
import droid.crosswall.photo.pick.util.UriUtil;
import droid.secretdiary.sceretdairywithpasscode.common.config.SettingConfigs;
import droid.secretdiary.sceretdairywithpasscode.common.config.entity.Setting;
import droid.secretdiary.sceretdairywithpasscode.common.utils.font.FontUtils;
import droid.secretdiary.sceretdairywithpasscode.main.errorreport.ExceptionHandler;
import droid.secretdiary.sceretdairywithpasscode.wallpaper.adapter.SecretWallpaperFragment;
import droid.secretdiary.sceretdairywithpasscode.wallpaper.adapter.Wallpaper;
import droid.secretdiary.sceretdairywithpasscode.wallpaper.eventbus.EventChangeWall;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SecretWallpaperActivity extends AppCompatActivity implements SecretWallpaperFragment.OnListFragmentInteractionListener {

    AdRequest adRequest;
    /**
     * Filled from the picker's result; only its first path is used.
     */
    ArrayList<String> pick = new ArrayList<>();
    ImageView ivBG;
    RelativeLayout viewAds;
    private InterstitialAd iad;

    /**
     * Any failure is swallowed, so iad can stay null or unloaded; onBackPressed has to tolerate
     * that.
     */
    private void calladds() {
        try {
            iad = new InterstitialAd(this);
            iad.setAdUnitId(getString(R.string.full));
            iad.loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // If iad is null, the exception is caught here, and super.onBackPressed still runs, so
            // navigation happens whether or not the ad shows.
            if (iad.isLoaded()) {
                iad.show();
            }
        } catch (Exception e) {

        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Installed before super.onCreate so that exceptions thrown during the rest of creation
        // also reach the handler.
        Thread.setDefaultUncaughtExceptionHandler(
                new ExceptionHandler(this));
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_wallpaper);

        initToolbar();
        calladds();
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            AdView adView = findViewById(R.id.adView);
            adView.loadAd(adRequest);
        } catch (Exception e) {

        }

        ivBG = findViewById(R.id.ivBG);
        viewAds = findViewById(R.id.viewAds);

        // Must run after ivBG is looked up, because both loaders inside write into it.
        setWall();

        setFont();
    }

    private void setWall() {
        // A saved value containing "storage" is treated as a file path from the picker; anything
        // else is treated as a bundled asset name.
        if (SettingConfigs.getInstance(this).getSetting().wallpaper_name.contains("storage")) {
            // thumbnail(0.3f) first shows a copy at 30% of full size while the full image loads.
            Glide.with(this).load(UriUtil.generatorUri(SettingConfigs.getInstance(this).getSetting().wallpaper_name, "file")).centerCrop().thumbnail(0.3f).into(ivBG);
        } else {
            Picasso.with(getBaseContext()).load("file:///android_asset/wallpaper/" + SettingConfigs.getInstance(this).getSetting().wallpaper_name).fit().into(ivBG);
        }
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onEnterAnimationComplete() {
    }

    @Override
    public void onListFragmentInteraction(Wallpaper item) {
        Setting setting = SettingConfigs.getInstance(this).getSetting();
        // Stores a bundled asset name such as "wall_5-min.jpg", which setWall later resolves under
        // the asset wallpaper folder.
        setting.wallpaper_name = item.name;
        SettingConfigs.getInstance(this).saveSetting(setting);
        EventBus.getDefault().postSticky(new EventChangeWall("msg"));
        // Goes through the same back path as the back button, so the interstitial may appear
        // before the screen closes.
        onBackPressed();
    }

    @Override
    public void onClickSelectCustomWall(Wallpaper item) {

        pickPhoto();

    }

    private void pickPhoto() {
        // The picker's result is handled in onActivityResult, which accepts it only under
        // PickConfig.PICK_REQUEST_CODE.
        new PickConfig.Builder(this)
                .pickMode(PickConfig.MODE_SINGLE_PICK)
                .maxPickSize(5)
                .spanCount(3)
                .checkImage(false)
                .useCursorLoader(false)
                .toolbarColor(R.color.colorPrimary)
                .build();
    }

    public void setFont() {
        // Applies the font to the view tree under R.id.main.
        FontUtils.markAsIconContainer(findViewById(R.id.main), FontUtils.getTypeface(this, FontUtils.COMIC_SANS));
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The toolbar's up arrow, enabled in initToolbar, takes the same path as the back
            // button, including the possible interstitial.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the picker is handled. A cancel leaves the saved
        // wallpaper unchanged.
        if (resultCode == RESULT_OK && requestCode == PickConfig.PICK_REQUEST_CODE) {
            pick = data.getStringArrayListExtra(PickConfig.EXTRA_STRING_ARRAY_LIST);
            Setting setting = SettingConfigs.getInstance(this).getSetting();
            // Saves the first picked path. On the next setWall, a path containing "storage" is
            // loaded as a file through Glide.
            setting.wallpaper_name = pick.get(0);
            SettingConfigs.getInstance(this).saveSetting(setting);
            EventBus.getDefault().postSticky(new EventChangeWall("msg"));
            onBackPressed();
        }
    }
}
