/*
 * Static helpers for converting density-independent pixels to whole pixels and for logging errors
 * under a tag built from a stack frame. The tag is the frame's simple class name, method and line
 * number.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public final class LogUtils {
    public static final int DEFAULT_FLAG = 0;

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: density 1.5
        // and dp 3 give 4.5 + 0.5 = 5.0, so 5.
        return (int) ((context.getResources().getDisplayMetrics().density * dp) + 0.5f);
    }

    public static void logError(String message, Throwable throwable) {
        // The tag comes from the frame at index 4 of the current thread's stack rather than from
        // logError's own frame, so which method it names depends on the call depth above this
        // method.
        Log.e(callerTag(Thread.currentThread().getStackTrace()[4]), message, throwable);
    }

    public static String callerTag(StackTraceElement stackTraceElement) {
        String format = String.format("%s.%s(L:%d)", stackTraceElement.getClassName().substring(stackTraceElement.getClassName().lastIndexOf(".") + 1), stackTraceElement.getMethodName(), Integer.valueOf(stackTraceElement.getLineNumber()));
        if (TextUtils.isEmpty("")) {
            return format;
        }
        return ":" + format;
    }
}
