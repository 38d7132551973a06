// Stand-in for the passcode keypad: a row of dots above a 0-9 keypad with a delete key.
package droid.arjsna.passcodeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class PassCodeView extends LinearLayout {

    public interface TextChangeListener {
        void onTextChanged(String text);
    }

    private static final int MAX_DIGITS = 4;
    private static final String DOT = "\u25CF";
    private static final String DELETE = "DEL";
    private static final String[][] KEYS = {
            {"1", "2", "3"},
            {"4", "5", "6"},
            {"7", "8", "9"},
            {null, "0", DELETE}
    };

    private final StringBuilder text = new StringBuilder();
    private final List<Button> keys = new ArrayList<>();
    private TextView dotsView;
    private TextChangeListener listener;
    private boolean error;
    private int textColor = Color.BLACK;

    public PassCodeView(Context context) {
        super(context);
        init(context);
    }

    public PassCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);

        dotsView = new TextView(context);
        dotsView.setGravity(Gravity.CENTER);
        dotsView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        addView(dotsView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        OnClickListener keyListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                onKey(((Button) v).getText().toString());
            }
        };

        for (String[] row : KEYS) {
            LinearLayout rowLayout = new LinearLayout(context);
            rowLayout.setOrientation(HORIZONTAL);
            for (String key : row) {
                LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
                if (key == null) {
                    rowLayout.addView(new View(context), params);
                    continue;
                }
                Button button = new Button(context);
                button.setText(key);
                button.setAllCaps(false);
                button.setOnClickListener(keyListener);
                keys.add(button);
                rowLayout.addView(button, params);
            }
            addView(rowLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        updateDots();
    }

    private void onKey(String key) {
        if (DELETE.equals(key)) {
            if (text.length() == 0) {
                return;
            }
            text.deleteCharAt(text.length() - 1);
        } else {
            if (text.length() >= MAX_DIGITS) {
                return;
            }
            text.append(key);
        }
        error = false;
        updateDots();
        // Call the listener last: it may reset() this view.
        if (listener != null) {
            listener.onTextChanged(text.toString());
        }
    }

    private void updateDots() {
        StringBuilder dots = new StringBuilder();
        int count = error ? MAX_DIGITS : text.length();
        for (int i = 0; i < count; i++) {
            dots.append(DOT);
        }
        dotsView.setText(dots.toString());
        dotsView.setTextColor(error ? Color.RED : textColor);
    }

    public void setOnTextChangeListener(TextChangeListener listener) {
        this.listener = listener;
    }

    public void setError(boolean error) {
        this.error = error;
        if (error) {
            text.setLength(0);
        }
        updateDots();
    }

    public void reset() {
        text.setLength(0);
        error = false;
        updateDots();
    }

    public void setKeyTextColor(int color) {
        textColor = color;
        for (Button button : keys) {
            button.setTextColor(color);
        }
        updateDots();
    }

    public void setTypeFace(Typeface typeface) {
        for (Button button : keys) {
            button.setTypeface(typeface);
        }
    }
}
