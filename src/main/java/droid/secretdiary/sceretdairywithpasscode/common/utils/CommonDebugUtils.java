/*
 * Every method here except isDebug has an empty body, and isDebug returns the constant false.
 * Logging calls therefore do nothing beyond evaluating their arguments.
 */
package droid.secretdiary.sceretdairywithpasscode.common.utils;

/**
 * Helper Class used for debugging; logging is disabled in this build
 *
 */
public class CommonDebugUtils {

	/**
	 * formatDateTime, convertDateTimeToLong and formatCurrency check this before printStackTrace,
	 * so their error traces are not printed.
	 */
	public static boolean isDebug() {
		return false;
	}

	public static void logVerbose(String tag, String message) {
	}

	public static void logVerboseThrowable(String tag, String message,
			Throwable throwable) {
	}

	public static void logDebug(String tag, String message) {
	}

	public static void logDebugThrowable(String tag, String message,
			Throwable throwable) {
	}

	public static void logInfo(String tag, String message) {
	}

	public static void logInfoThrowable(String tag, String message,
			Throwable throwable) {
	}

	public static void logWarning(String tag, String message) {
	}

	public static void logWarningThrowable(String tag, String message,
			Throwable throwable) {
	}

	public static void logError(String tag, String message) {
	}

	public static void logErrorThrowable(String tag, String message,
			Throwable throwable) {
	}

	public static void wtf(String tag, String message) {
	}

	public static void wtf(String tag, String message, Throwable throwable) {
	}
}
