package droid.secretdiary.sceretdairywithpasscode.main.errorreport;

import android.app.Activity;
import android.os.Build;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Logs a crash report with the screen it came from, then ends the process.
 */
public class ExceptionHandler implements Thread.UncaughtExceptionHandler {
    private final Activity myContext;

    public ExceptionHandler(Activity context) {
        myContext = context;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable exception) {
        StringWriter stackTrace = new StringWriter();
        exception.printStackTrace(new PrintWriter(stackTrace));
        Log.e("ExceptionHandler", "Crash in " + myContext.getClass().getSimpleName()
                + " on " + Build.MODEL + ", SDK " + Build.VERSION.SDK_INT + "\n" + stackTrace);
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
