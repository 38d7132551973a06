/*
 * Boots the app under Robolectric from SecretSplashActivity and visits every screen reachable
 * through started activities, breadth first. Each screen is taken from a queue. Its visible texts
 * are gathered from the decor view and printed after its class name. Every intent it started
 * becomes a new, fully set-up activity at the queue's tail.
 */
package droid.secretdiary.sceretdairywithpasscode;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayDeque;

import droid.secretdiary.sceretdairywithpasscode.main.view.SecretSplashActivity;

/**
 * The start of the app in its host: launches the launcher screen, follows every screen that one
 * starts, and prints each one's class and visible texts. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        ArrayDeque<Activity> screens = new ArrayDeque<>();
        screens.add(Robolectric.buildActivity(SecretSplashActivity.class).setup().get());
        while (!screens.isEmpty()) {
            Activity screen = screens.poll();
            StringBuilder texts = new StringBuilder();
            collectTexts(screen.getWindow().getDecorView(), texts);
            System.out.println("Screen: " + screen.getClass().getName() + texts);
            // getNextStartedActivity removes the intent it returns, so this loop drains the
            // screen's started intents one by one until it gets null.
            for (Intent next = shadowOf(screen).getNextStartedActivity(); next != null; next = shadowOf(screen).getNextStartedActivity()) {
                // An intent without a component name can't be mapped to a class, so it is skipped.
                if (next.getComponent() != null) {
                    Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    screens.add(Robolectric.buildActivity(type, next).setup().get());
                }
            }
        }
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A hidden view, or one with no on-screen area, ends the walk here, so a hidden group
        // drops all its children too.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // An empty EditText gives its hint instead, so input fields still show what they ask
            // for.
            CharSequence text = textView instanceof EditText && textView.length() == 0 ? textView.getHint() : textView.getText();
            if (text != null && text.length() > 0) {
                // The first text starts a new indented line and later ones are joined with " | ".
                // Texts A then B give a newline, two spaces, then "A | B".
                texts.append(texts.length() == 0 ? "\n  " : " | ").append(text);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
