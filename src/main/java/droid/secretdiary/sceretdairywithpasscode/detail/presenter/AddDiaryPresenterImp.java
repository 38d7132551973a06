/*
 * Checks a Diary before saving it and tells the view how it went. addDiary and updateDiary run the
 * same three checks in the same order, title, then content, then feeling, and stop at the first
 * failure with a message from the string resources. If all pass, they call DBHelper to insert or
 * update and report success or failure to the view.
 */
package droid.secretdiary.sceretdairywithpasscode.detail.presenter;

import ait.baw.note2019.R;

import android.content.Context;

import droid.secretdiary.sceretdairywithpasscode.common.utils.CommonUtils;
import droid.secretdiary.sceretdairywithpasscode.db.model.Diary;
import droid.secretdiary.sceretdairywithpasscode.db.utils.DBHelper;
import droid.secretdiary.sceretdairywithpasscode.detail.view.SecretViewAddDiary;

public class AddDiaryPresenterImp implements IAddDiaryPresenter {
    private SecretViewAddDiary view;
    private Context context;
    public AddDiaryPresenterImp(Context context,SecretViewAddDiary view) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void addDiary(Diary diary) {
        if(CommonUtils.isNullOrEmpty(diary.title)){
            view.showTitleEmptyMsg(context.getString(R.string.title_title_diary_none));
            return;
        }
        if(CommonUtils.isNullOrEmpty(diary.content)){
            view.showTitleEmptyMsg(context.getString(R.string.title_content_diary_none));
            return;
        }

        // -1 marks that no feeling was chosen; any other value passes, other negative numbers
        // included.
        if(diary.feeling == -1){
            view.showFeelingEmptyMsg(context.getString(R.string.title_feeling_none));
            return;
        }
        // diary.date_second is passed as the first argument; a returned id above 0 counts as
        // success, and 0 or a negative value reports failure.
        long insertID = DBHelper.getInstance(context).insertDiary(diary.date_second,diary);
        if(insertID>0){
            if(view!=null){
                view.handleUIAddDiarySuccess();
            }
        }else {
            if(view!=null){
                view.handleUIAddDiaryFail();
            }
        }
    }

    @Override
    public void updateDiary(long id, Diary diary) {
        if(CommonUtils.isNullOrEmpty(diary.title)){
            view.showTitleEmptyMsg(context.getString(R.string.title_title_diary_none));
            return;
        }
        if(CommonUtils.isNullOrEmpty(diary.content)){
            view.showTitleEmptyMsg(context.getString(R.string.title_content_diary_none));
            return;
        }

        if(diary.feeling == -1){
            view.showFeelingEmptyMsg(context.getString(R.string.title_feeling_none));
            return;
        }
        // A result above 0 counts as success; 0 or less reports failure.
        int result = DBHelper.getInstance(context).updateDiary(id,diary);
        if(result>0){
            if(view!=null){
                view.handleUIEditDiarySuccess();
            }
        }else {
            if(view!=null){
                view.handleUIEditDiaryFail();
            }
        }
    }
}
