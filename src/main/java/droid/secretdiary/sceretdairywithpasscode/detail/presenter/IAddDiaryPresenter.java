/*
 * Declares saving a diary: adding a new one or updating one by id.
 */
package droid.secretdiary.sceretdairywithpasscode.detail.presenter;

import droid.secretdiary.sceretdairywithpasscode.db.model.Diary;

public interface IAddDiaryPresenter {
    void addDiary(Diary diary);
    void updateDiary(long id,Diary diary);
}
