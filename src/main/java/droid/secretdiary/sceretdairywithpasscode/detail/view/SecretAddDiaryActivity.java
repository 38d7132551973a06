package droid.secretdiary.sceretdairywithpasscode.detail.view;

import ait.baw.note2019.R;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import droid.crosswall.photo.pick.PickConfig;
import droid.secretdiary.sceretdairywithpasscode.common.config.SettingConfigs;
import droid.secretdiary.sceretdairywithpasscode.common.utils.CommonUtils;
import droid.secretdiary.sceretdairywithpasscode.common.utils.font.FontUtils;
import droid.secretdiary.sceretdairywithpasscode.db.model.Diary;
import droid.secretdiary.sceretdairywithpasscode.db.model.Photo;
import droid.secretdiary.sceretdairywithpasscode.db.utils.DBHelper;
import droid.secretdiary.sceretdairywithpasscode.detail.adapter.Feeling;
import droid.secretdiary.sceretdairywithpasscode.detail.adapter.SecretFeelingFragment;
import droid.secretdiary.sceretdairywithpasscode.detail.adapter.SecretImageAdapter;
import droid.secretdiary.sceretdairywithpasscode.detail.presenter.AddDiaryPresenterImp;

import java.util.ArrayList;

/**
 * Writes a new diary for the day in "date_second", or edits the diary in "id_diary".
 */
public class SecretAddDiaryActivity extends AppCompatActivity implements SecretViewAddDiary,
        SecretFeelingFragment.OnListFragmentInteractionListener, SecretImageAdapter.IOnClickImageListenner {

    EditText etTitle, etContent;
    ImageView ivFeeling;
    TextView tvFeeling;
    SecretImageAdapter imageAdapter;
    AddDiaryPresenterImp presenter;
    /**
     * -1 while a new diary is written.
     */
    long idDiary;
    long dateSecond;
    int feeling = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_diary);
        setSupportActionBar(findViewById(R.id.toolbar));

        etTitle = findViewById(R.id.etTitle);
        etContent = findViewById(R.id.etContent);
        ivFeeling = findViewById(R.id.ivFeeling);
        tvFeeling = findViewById(R.id.tvFeeling);
        presenter = new AddDiaryPresenterImp(this, this);

        idDiary = getIntent().getLongExtra("id_diary", -1);
        dateSecond = getIntent().getLongExtra("date_second", 0);
        imageAdapter = new SecretImageAdapter(this, idDiary != -1, this);
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(imageAdapter);

        if (idDiary != -1) {
            Diary diary = DBHelper.getInstance(this).getDiaryById(idDiary);
            dateSecond = diary.date_second;
            etTitle.setText(diary.title);
            etContent.setText(diary.content);
            onListFragmentInteraction(CommonUtils.getFeeling(this, diary.feeling));
            imageAdapter.addPhotos(diary.photos);
        }

        findViewById(R.id.btnAddPhoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PickConfig.Builder(SecretAddDiaryActivity.this)
                        .pickMode(PickConfig.MODE_MULTIPLE_PICK)
                        .maxPickSize(5)
                        .spanCount(3)
                        .toolbarColor(R.color.colorPrimary)
                        .build();
            }
        });
        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });

        FontUtils.markAsIconContainer(findViewById(R.id.main),
                FontUtils.getTypeface(this, SettingConfigs.getInstance(this).getSetting().font));
    }

    private void save() {
        Diary diary = new Diary();
        diary.date_second = dateSecond;
        diary.title = etTitle.getText().toString();
        diary.content = etContent.getText().toString();
        diary.feeling = feeling;
        diary.time = System.currentTimeMillis();
        if (idDiary != -1) {
            diary.photos = imageAdapter.getPhotos();
            presenter.updateDiary(idDiary, diary);
        } else {
            for (String path : imageAdapter.getImages()) {
                diary.photos.add(new Photo(0, 0, path));
            }
            presenter.addDiary(diary);
        }
    }

    @Override
    public void onListFragmentInteraction(Feeling item) {
        feeling = item.id;
        ivFeeling.setImageResource(item.icon);
        tvFeeling.setText(item.title);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == PickConfig.PICK_REQUEST_CODE) {
            ArrayList<String> paths = data.getStringArrayListExtra(PickConfig.EXTRA_STRING_ARRAY_LIST);
            if (idDiary != -1) {
                ArrayList<Photo> photos = new ArrayList<>();
                for (String path : paths) {
                    photos.add(new Photo(0, idDiary, path));
                }
                imageAdapter.addPhotos(photos);
            } else {
                imageAdapter.addData(paths);
            }
        }
    }

    @Override
    public void onClickRemove(int position) {
        if (idDiary != -1) {
            imageAdapter.removePhoto(position);
        } else {
            imageAdapter.removeImage(position);
        }
    }

    @Override
    public void onClickImage(int position) {
    }

    @Override
    public void onLongClickImage(int position) {
    }

    @Override
    public void showTitleEmptyMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showFeelingEmptyMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void handleUIAddDiarySuccess() {
        Toast.makeText(this, R.string.title_save_diary_success, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void handleUIAddDiaryFail() {
        Toast.makeText(this, R.string.title_save_diary_fail, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void handleUIEditDiarySuccess() {
        handleUIAddDiarySuccess();
    }

    @Override
    public void handleUIEditDiaryFail() {
        handleUIAddDiaryFail();
    }
}
