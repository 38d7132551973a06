package droid.secretdiary.sceretdairywithpasscode.main.view;

import ait.baw.note2019.R;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;
import com.squareup.picasso.Picasso;

import droid.crosswall.photo.pick.util.UriUtil;
import droid.secretdiary.sceretdairywithpasscode.SecretChangeSecQueansActivity;
import droid.secretdiary.sceretdairywithpasscode.SecretFirstSetPwdActivity;
import droid.secretdiary.sceretdairywithpasscode.common.config.SettingConfigs;
import droid.secretdiary.sceretdairywithpasscode.common.utils.font.FontUtils;
import droid.secretdiary.sceretdairywithpasscode.db.model.Diary;
import droid.secretdiary.sceretdairywithpasscode.db.utils.DBHelper;
import droid.secretdiary.sceretdairywithpasscode.detail.dialog.DialogDeleteDiary;
import droid.secretdiary.sceretdairywithpasscode.detail.view.SecretAddDiaryActivity;
import droid.secretdiary.sceretdairywithpasscode.detail.view_v2.SecretDiarySlideActivity;
import droid.secretdiary.sceretdairywithpasscode.home.view.SecretDiaryFragment;
import droid.secretdiary.sceretdairywithpasscode.passcode.SecretPassCodeActivity;
import droid.secretdiary.sceretdairywithpasscode.wallpaper.eventbus.EventChangeWall;
import droid.secretdiary.sceretdairywithpasscode.wallpaper.view.SecretWallpaperActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * The calendar with the chosen day's diaries under it.
 */
public class SecretMainActivity extends AppCompatActivity implements SecretDiaryFragment.OnListFragmentInteractionListener,
        DialogDeleteDiary.IOnDeletDiaryListener, OnDateSelectedListener {

    ImageView ivBG;
    MaterialCalendarView calendarView;
    SecretDiaryFragment diaryFragment;
    CalendarDay selectedDay = CalendarDay.today();
    ArrayList<Diary> diaries = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar(findViewById(R.id.toolbar));

        ivBG = findViewById(R.id.ivBG);
        calendarView = findViewById(R.id.calendarView);
        diaryFragment = (SecretDiaryFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentDiary);

        calendarView.setSelectedDate(selectedDay);
        calendarView.setOnDateChangedListener(this);
        findViewById(R.id.btnAdd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SecretMainActivity.this, SecretAddDiaryActivity.class)
                        .putExtra("date_second", selectedDay.getDate().getTime()));
            }
        });

        setWall();
        FontUtils.markAsIconContainer(findViewById(R.id.main),
                FontUtils.getTypeface(this, SettingConfigs.getInstance(this).getSetting().font));
        EventBus.getDefault().register(this);

        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("isFirstTimepass", true)) {
            startActivityForResult(new Intent(this, SecretFirstSetPwdActivity.class), 1);
            startActivity(new Intent(this, SecretPassCodeActivity.class).putExtra("action_pass_code", 0).putExtra("isFromMain", true));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Lists the chosen day's diaries and marks every day that has one.
     */
    private void refresh() {
        diaries = DBHelper.getInstance(this).getDiarys(selectedDay.getDate().getTime());
        diaryFragment.setData(diaries);
        calendarView.removeDecorators();
        calendarView.addDecorator(new DiaryDayDecorator(DBHelper.getInstance(this).getDaysHaveDiary()));
    }

    private void setWall() {
        if (SettingConfigs.getInstance(this).getSetting().wallpaper_name.contains("storage")) {
            Glide.with(this).load(UriUtil.generatorUri(SettingConfigs.getInstance(this).getSetting().wallpaper_name, "file")).centerCrop().thumbnail(0.3f).into(ivBG);
        } else {
            Picasso.with(getBaseContext()).load("file:///android_asset/wallpaper/" + SettingConfigs.getInstance(this).getSetting().wallpaper_name).fit().into(ivBG);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onChangeWall(EventChangeWall event) {
        setWall();
    }

    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        selectedDay = date;
        refresh();
    }

    @Override
    public void onClickDiaryItem(Diary item) {
        startActivity(new Intent(this, SecretDiarySlideActivity.class)
                .putExtra("date_second", item.date_second).putExtra("pos", diaries.indexOf(item)));
    }

    @Override
    public void onLongClickDiaryItem(Diary item) {
        new DialogDeleteDiary(this, this).show(item);
    }

    @Override
    public void onDeleteStory(Diary story) {
        DBHelper.getInstance(this).deleteDiary(story.id);
        refresh();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_change_passcode:
                startActivity(new Intent(this, SecretPassCodeActivity.class).putExtra("action_pass_code", 2));
                return true;
            case R.id.action_change_question:
                startActivity(new Intent(this, SecretChangeSecQueansActivity.class));
                return true;
            case R.id.action_wallpaper:
                startActivity(new Intent(this, SecretWallpaperActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * A dot under every day that has a diary.
     */
    class DiaryDayDecorator implements DayViewDecorator {
        final HashSet<CalendarDay> days;

        DiaryDayDecorator(ArrayList<CalendarDay> days) {
            this.days = new HashSet<>(days);
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            return days.contains(day);
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.addSpan(new DotSpan(5, getResources().getColor(R.color.colorAccent)));
        }
    }
}
