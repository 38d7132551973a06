package droid.secretdiary.sceretdairywithpasscode.detail.view;

/**
 * What AddDiaryPresenterImp reports to the add and edit screen.
 */
public interface SecretViewAddDiary {
    void showTitleEmptyMsg(String msg);

    void showFeelingEmptyMsg(String msg);

    void handleUIAddDiarySuccess();

    void handleUIAddDiaryFail();

    void handleUIEditDiarySuccess();

    void handleUIEditDiaryFail();
}
