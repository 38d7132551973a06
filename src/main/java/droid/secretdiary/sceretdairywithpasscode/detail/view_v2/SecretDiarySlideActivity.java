package droid.secretdiary.sceretdairywithpasscode.detail.view_v2;

import ait.baw.note2019.R;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.google.gson.Gson;

import droid.secretdiary.sceretdairywithpasscode.db.model.Diary;
import droid.secretdiary.sceretdairywithpasscode.db.utils.DBHelper;
import droid.secretdiary.sceretdairywithpasscode.detail.animation.ViewPagerAnimation;
import droid.secretdiary.sceretdairywithpasscode.detail.dialog.DialogDeleteDiary;
import droid.secretdiary.sceretdairywithpasscode.detail.view.SecretAddDiaryActivity;

import java.util.ArrayList;

/**
 * One page for each diary of the day in "date_second", opened at "pos".
 */
public class SecretDiarySlideActivity extends AppCompatActivity implements SecretDiarySlidePageFragment.OnFragmentInteractionListener,
        DialogDeleteDiary.IOnDeletDiaryListener {

    ViewPager viewPager;
    long dateSecond;
    ArrayList<Diary> diaries;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pager);
        dateSecond = getIntent().getLongExtra("date_second", 0);
        diaries = DBHelper.getInstance(this).getDiarys(dateSecond);

        viewPager = findViewById(R.id.viewPager);
        viewPager.setPageTransformer(true, ViewPagerAnimation.getAniation());
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return SecretDiarySlidePageFragment.newInstance(new Gson().toJson(diaries.get(position)));
            }

            @Override
            public int getCount() {
                return diaries.size();
            }

            @Override
            public int getItemPosition(Object object) {
                return PagerAdapter.POSITION_NONE;
            }
        });
        viewPager.setCurrentItem(getIntent().getIntExtra("pos", 0));
    }

    @Override
    protected void onResume() {
        super.onResume();
        reload();
    }

    /**
     * Rebuilds the pages from the database and stays on the diary that was shown, which an edit
     * moves to the front; the screen closes when the day has no diary left.
     */
    private void reload() {
        int current = viewPager.getCurrentItem();
        long id = current < diaries.size() ? diaries.get(current).id : 0;
        diaries = DBHelper.getInstance(this).getDiarys(dateSecond);
        if (diaries.isEmpty()) {
            finish();
        } else {
            viewPager.getAdapter().notifyDataSetChanged();
            for (int i = 0; i < diaries.size(); i++) {
                if (diaries.get(i).id == id) {
                    viewPager.setCurrentItem(i, false);
                }
            }
        }
    }

    @Override
    public void onClickDiaryItem(Diary diary) {
        startActivity(new Intent(this, SecretAddDiaryActivity.class).putExtra("id_diary", diary.id));
    }

    @Override
    public void onLongClickDiaryItem(Diary diary) {
        new DialogDeleteDiary(this, this).show(diary);
    }

    @Override
    public void onDeleteStory(Diary story) {
        DBHelper.getInstance(this).deleteDiary(story.id);
        reload();
    }
}
