/*
 * Tests the passcode flows from start to end: launch routing, first-run pin and security question,
 * unlocking, a forgotten pin and changing the pin or the question from the menu. The pin is stored
 * in the Setting from SettingConfigs. The first-run flag and the question and answer are stored in
 * default SharedPreferences under isFirstTimepass, seq_question and seq_answer. Each test seeds
 * these stores, then follows the app from screen to screen: it takes the intent the current
 * activity started and builds the next activity from it with start. Pins are entered with
 * TestSupport.type. Prompts, toasts, finishing state and the stored values are then checked.
 */
package droid.secretdiary.sceretdairywithpasscode.passcode;

import static droid.secretdiary.sceretdairywithpasscode.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import ait.baw.note2019.R;
import droid.secretdiary.sceretdairywithpasscode.SecretChangeSecQueansActivity;
import droid.secretdiary.sceretdairywithpasscode.SecretFirstSetPwdActivity;
import droid.secretdiary.sceretdairywithpasscode.SecretForgotPwdActivity;
import droid.secretdiary.sceretdairywithpasscode.TestSupport;
import droid.secretdiary.sceretdairywithpasscode.common.config.SettingConfigs;
import droid.secretdiary.sceretdairywithpasscode.common.config.entity.Setting;
import droid.secretdiary.sceretdairywithpasscode.main.view.SecretMainActivity;
import droid.secretdiary.sceretdairywithpasscode.main.view.SecretSplashActivity;

@RunWith(RobolectricTestRunner.class)
public class PasscodeTest {

    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private void savePasscode(String passcode) {
        // Reads the current Setting and changes only the passcode before saving, so the rest of
        // the Setting is written back as it was read.
        Setting setting = SettingConfigs.getInstance(RuntimeEnvironment.getApplication()).getSetting();
        setting.passcode = passcode;
        SettingConfigs.getInstance(RuntimeEnvironment.getApplication()).saveSetting(setting);
    }

    private String passcode() {
        return SettingConfigs.getInstance(RuntimeEnvironment.getApplication()).getSetting().passcode;
    }

    private static Activity start(Intent intent) throws Exception {
        // Builds the activity class named in the intent's component, using that same intent, so
        // extras such as action_pass_code reach it. Class.forName throws if no such class exists,
        // and asSubclass throws if the class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String prompt(Activity activity) {
        return ((TextView) activity.findViewById(R.id.promptview)).getText().toString();
    }

    /**
     * The first-run, forgot and change-question screens use the same et_que, et_ans and save_btn
     * ids, so this one helper fills and submits all three.
     */
    private static void answer(Activity activity, String question, String answer) {
        ((EditText) activity.findViewById(R.id.et_que)).setText(question);
        ((EditText) activity.findViewById(R.id.et_ans)).setText(answer);
        activity.findViewById(R.id.save_btn).performClick();
    }

    @Test
    public void launcherSendsNewUserToMainAndKnownUserToUnlock() throws Exception {
        // With no passcode saved, the splash is expected to open main directly and finish itself.
        Activity splash = Robolectric.buildActivity(SecretSplashActivity.class).setup().get();
        assertEquals(SecretMainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        savePasscode("1234");
        splash = Robolectric.buildActivity(SecretSplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Once a passcode exists, the splash opens the unlock screen in mode 1 and stays open.
        assertEquals(1, next.getIntExtra("action_pass_code", 0));
        assertFalse(splash.isFinishing());
        // The splash is expected to finish only after the unlock screen has been created from that
        // intent.
        start(next);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void firstRunSetsPasscodeTypedTwiceThenSecurityQuestion() throws Exception {
        // No passcode and no first-run flag, so main is expected to start two screens for a
        // result, in this order.
        SecretMainActivity main = Robolectric.buildActivity(SecretMainActivity.class).setup().get();
        Intent setPin = shadowOf(main).getNextStartedActivityForResult().intent;
        // Mode 0 is the set-pin screen; isFromMain marks that main started it.
        assertEquals(0, setPin.getIntExtra("action_pass_code", -1));
        assertTrue(setPin.getBooleanExtra("isFromMain", false));
        ShadowActivity.IntentForResult question = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SecretFirstSetPwdActivity.class.getName(), question.intent.getComponent().getClassName());
        // The security-question screen reports back to main under request code 1.
        assertEquals(1, question.requestCode);

        Activity pin = start(setPin);
        type(pin, "1234");
        // A first entry of four digits switches the prompt to ask for the pin again.
        assertEquals(pin.getString(R.string.title_enter_repeart_passcode), prompt(pin));
        type(pin, "1235");
        assertEquals(pin.getString(R.string.title_enter_passcode_fail), prompt(pin));
        // A repeat that does not match shows the failure prompt and saves nothing.
        assertNull(passcode());
        // After a mismatch, setup starts over, so a full pair of entries is needed: 1234 and then
        // 1234 again.
        type(pin, "1234");
        type(pin, "1234");
        assertEquals("1234", passcode());
        // A saved pin also clears the first-run flag and closes the pin screen.
        assertFalse(prefs.getBoolean("isFirstTimepass", true));
        assertTrue(pin.isFinishing());

        Activity set = start(question.intent);
        // A question of only a space counts as empty and is rejected with a toast.
        answer(set, " ", "");
        assertEquals("Please Enter Question", ShadowToast.getTextOfLatestToast());
        answer(set, "First pet?", "");
        assertEquals("Please Enter Answer", ShadowToast.getTextOfLatestToast());
        answer(set, "First pet?", "Rex");
        assertEquals("Rex", prefs.getString("seq_answer", null));
        // RESULT_OK goes back to main for request code 1, and only the answer is checked in
        // preferences.
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());
        assertTrue(set.isFinishing());
    }

    @Test
    public void unlockRefusesWrongPinAndOpensMainOnRightOne() throws Exception {
        savePasscode("1234");
        Activity unlock = start(new Intent(RuntimeEnvironment.getApplication(), SecretPassCodeActivity.class).putExtra("action_pass_code", 1));
        type(unlock, "1111");
        // A wrong pin starts nothing and keeps the unlock screen open.
        assertNull(shadowOf(unlock).getNextStartedActivity());
        assertFalse(unlock.isFinishing());
        type(unlock, "1234");
        assertEquals(SecretMainActivity.class.getName(), shadowOf(unlock).getNextStartedActivity().getComponent().getClassName());
        assertTrue(unlock.isFinishing());
    }

    @Test
    public void forgotPasscodeAsksQuestionThenAnswerThenResetsPin() throws Exception {
        savePasscode("1234");
        // The question and answer are seeded straight into preferences, without going through the
        // first-run screen.
        prefs.edit().putString("seq_question", "First pet?").putString("seq_answer", "Rex").commit();
        Activity unlock = start(new Intent(RuntimeEnvironment.getApplication(), SecretPassCodeActivity.class).putExtra("action_pass_code", 1));
        View forgotText = unlock.findViewById(R.id.tvForgot);
        // The forgot link is expected to be shown on the unlock screen in mode 1.
        assertEquals(View.VISIBLE, forgotText.getVisibility());
        forgotText.performClick();
        Intent forgotIntent = shadowOf(unlock).getNextStartedActivity();
        assertEquals(SecretForgotPwdActivity.class.getName(), forgotIntent.getComponent().getClassName());

        Activity forgot = start(forgotIntent);
        View answerField = forgot.findViewById(R.id.et_ans);
        // The answer field stays hidden until the question typed matches the stored one exactly.
        assertEquals(View.GONE, answerField.getVisibility());
        answer(forgot, "Last pet?", "");
        assertEquals("Please Enter Correct Question", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, answerField.getVisibility());
        answer(forgot, "First pet?", "");
        // The matching question reveals the answer field; the answer passed with it is empty and
        // gives no result yet.
        assertEquals(View.VISIBLE, answerField.getVisibility());
        answer(forgot, "First pet?", "Max");
        assertEquals("Please Enter Correct Answer", ShadowToast.getTextOfLatestToast());
        answer(forgot, "First pet?", "Rex");
        Intent reset = shadowOf(forgot).getNextStartedActivity();
        // The correct answer opens the pin screen in mode 3, the reset mode.
        assertEquals(3, reset.getIntExtra("action_pass_code", 0));

        Activity pin = start(reset);
        // In reset mode the forgot link is hidden.
        assertEquals(View.GONE, pin.findViewById(R.id.tvForgot).getVisibility());
        type(pin, "5678");
        type(pin, "5678");
        // A new pin entered twice is saved, and a reset toast is shown.
        assertEquals("Pin has been reset.", ShadowToast.getTextOfLatestToast());
        assertEquals("5678", passcode());
    }

    @Test
    public void changePasscodeFromMenuNeedsTheOldPin() throws Exception {
        savePasscode("1234");
        // With the flag false, main starts no first-run screens, so the next started activity is
        // the one the menu opens.
        prefs.edit().putBoolean("isFirstTimepass", false).commit();
        Activity main = Robolectric.buildActivity(SecretMainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_change_passcode);
        Activity pin = start(shadowOf(main).getNextStartedActivity());
        // The change flow first asks for the current pin.
        assertEquals("Enter Old Pin", prompt(pin));
        type(pin, "0000");
        // A wrong old pin only changes the prompt; the next entry is checked as the old pin again.
        assertEquals("Enter true old pin", prompt(pin));
        type(pin, "1234");
        // After the right old pin, the new pin is entered twice and replaces the stored one.
        type(pin, "4321");
        type(pin, "4321");
        assertEquals("4321", passcode());
        assertTrue(pin.isFinishing());
    }

    @Test
    public void changeSecurityQuestionFromMenu() throws Exception {
        prefs.edit().putBoolean("isFirstTimepass", false).putString("seq_question", "First pet?").putString("seq_answer", "Rex").commit();
        Activity main = Robolectric.buildActivity(SecretMainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_change_question);
        Intent change = shadowOf(main).getNextStartedActivity();
        assertEquals(SecretChangeSecQueansActivity.class.getName(), change.getComponent().getClassName());
        Activity screen = start(change);
        // The change screen opens with the stored question already filled in.
        assertEquals("First pet?", ((EditText) screen.findViewById(R.id.et_que)).getText().toString());
        answer(screen, "First town?", "");
        // An empty answer is rejected even when the question has changed.
        assertEquals("Please Enter Answer", ShadowToast.getTextOfLatestToast());
        answer(screen, "First town?", "Hue");
        assertEquals("First town?", prefs.getString("seq_question", null));
        assertEquals("Hue", prefs.getString("seq_answer", null));
        assertTrue(screen.isFinishing());
    }
}
