package droid.secretdiary.sceretdairywithpasscode.common.utils.font;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Loads the fonts shipped under assets/fonts and applies them to views.
 */
public class FontUtils {

    public static final String COMIC_SANS = FontConstants.ComicSans;

    /**
     * The font name is the file name under assets/fonts, without ".ttf".
     */
    public static Typeface getTypeface(Context context, String font) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/" + font + ".ttf");
    }

    /**
     * Sets the typeface on the view, when it shows text, and on every view that shows text under
     * it.
     */
    public static void markAsIconContainer(View view, Typeface typeface) {
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                markAsIconContainer(group.getChildAt(i), typeface);
            }
        }
    }
}
