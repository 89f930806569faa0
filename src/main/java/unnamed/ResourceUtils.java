/*
 * Static helpers that reach Android resources, toasts, the main thread, a background pool and
 * activity launches without a caller-supplied Context. Resources and toasts use getContext, which
 * prefers BaseApplication.appContext and falls back to BaseApplication.instance. Inflation and
 * launches prefer BaseApplication.visibleActivity, so they pick up the foreground activity when
 * one is recorded. Many public methods only forward to one implementation, so a change in
 * behaviour belongs in getString, getDimen, dp, runOnUiThread or startActivity(Intent).
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Resources, toasts, threads and screen starts for code that holds no Context: it uses the
 * Application, and starts screens from the activity in front when there is one.
 */
public final class ResourceUtils {

    private static final String TAG = "ResourceUtils";
    /**
     * A cached pool starts threads on demand and reuses idle ones, so execute never waits for a
     * free worker.
     */
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();

    private ResourceUtils() {
    }

    public static Context getContext() {
        return BaseApplication.appContext != null ? BaseApplication.appContext : BaseApplication.instance;
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    // ---- strings

    public static String getString(int resId) {
        return getResources().getString(resId);
    }

    public static String getString(int resId, Object... args) {
        // The args fill the string's format specifiers as in String.format, using the locale of
        // the resources' configuration.
        return getResources().getString(resId, args);
    }

    public static String str(int resId) {
        return getString(resId);
    }

    public static String getFormattedString(int resId, Object... args) {
        return getResources().getString(resId, args);
    }

    public static String formatString(int resId, Object... args) {
        return getResources().getString(resId, args);
    }

    public static String getStringFormat(int resId, Object... args) {
        return getResources().getString(resId, args);
    }

    public static String getFormatString(int resId, Object... args) {
        return getResources().getString(resId, args);
    }

    public static String getQuantityString(Object[] args, int resId, int quantity) {
        // Note the argument order: args come first, unlike Resources. The plural form is chosen by
        // quantity and the args fill it, so with English plurals quantity 1 picks the "one" form
        // and 3 the "other" form.
        return getResources().getQuantityString(resId, quantity, args);
    }

    // ---- colours and sizes

    public static int getColor(int resId) {
        // ContextCompat resolves the colour the same way on all API levels, here against the theme
        // of getContext rather than an activity's.
        return ContextCompat.getColor(getContext(), resId);
    }

    public static int getColor(Context context, int resId) {
        return ContextCompat.getColor(context, resId);
    }

    public static int color(int resId) {
        return getColor(resId);
    }

    public static int getDimen(int resId) {
        // Converts the dimension to whole pixels with rounding, and a non-zero size never becomes
        // 0 (it is at least 1 pixel).
        return getResources().getDimensionPixelSize(resId);
    }

    public static int getDimension(int resId) {
        return getDimen(resId);
    }

    public static int getDimensionPixelSize(int resId) {
        return getDimen(resId);
    }

    public static int getDimensionPx(int resId) {
        return getDimen(resId);
    }

    public static int getDimenPixels(int resId) {
        return getDimen(resId);
    }

    public static int dimen(int resId) {
        return getDimen(resId);
    }

    public static int dimension(int resId) {
        return getDimen(resId);
    }

    public static int getLayoutId(int resId) {
        return resId;
    }

    /** dp to whole pixels, rounded. */
    public static int dp(int dp) {
        // The int times the float density gives a float, and Math.round rounds half up: 10dp at
        // density 2.75 is 27.5, giving 28.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    public static int dpToPx(int dp) {
        return dp(dp);
    }

    public static int dp2px(int dp) {
        return dp(dp);
    }

    public static int dip2px(int dp) {
        return dp(dp);
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    public static int screenWidth() {
        return getScreenWidth();
    }

    public static boolean isRtl() {
        // Reads the direction from the default locale alone, so it can differ from a view whose
        // layoutDirection is set explicitly.
        return TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }

    public static boolean isTablet() {
        return BaseApplication.isPad();
    }

    // ---- views

    public static View inflate(int layoutId) {
        // With a null root, the layout root's own layout_ attributes are not turned into
        // LayoutParams, so adding the view later uses the parent's defaults unless params are set.
        return LayoutInflater.from(inflaterContext()).inflate(layoutId, null);
    }

    /** The inflated root, as the view type the caller names. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T inflateLayout(int layoutId) {
        // The cast is unchecked, so naming the wrong view type fails with ClassCastException where
        // the caller stores the result.
        return (T) inflate(layoutId);
    }

    public static View inflateView(int layoutId) {
        return inflate(layoutId);
    }

    private static Context inflaterContext() {
        // The foreground activity gives the inflater the activity's theme; without one, inflation
        // uses getContext and its theme.
        Activity activity = BaseApplication.visibleActivity;
        return activity != null ? activity : getContext();
    }

    /** Takes the view out of its parent, if it has one. */
    public static void detach(View view) {
        // A null view or a parent that is not a ViewGroup leaves nothing to do.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public static void detachFromParent(View view) {
        detach(view);
    }

    // ---- messages

    public static void showToast(int resId) {
        showToast(getString(resId));
    }

    public static void showToast(CharSequence text) {
        // Goes through runOnUiThread so any thread may call it; the toast is built with
        // getContext, so it does not depend on an activity being open.
        runOnUiThread(() -> Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show());
    }

    public static void showToastById(int resId) {
        showToast(resId);
    }

    public static void showToastResId(int resId) {
        showToast(resId);
    }

    public static void showMessage(CharSequence text) {
        showToast(text);
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    // ---- threads

    /** Runs at once when on the main thread, else posts to it. */
    public static void runOnUiThread(Runnable runnable) {
        // On the main thread the runnable runs before this call returns; from any other thread it
        // only queues, so the caller cannot rely on it having run.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            BaseApplication.mainHandler.post(runnable);
        }
    }

    public static void runOnMainThread(Runnable runnable) {
        runOnUiThread(runnable);
    }

    public static void runOnMain(Runnable runnable) {
        runOnUiThread(runnable);
    }

    /** Queues on the main thread, to run after the caller returns. */
    public static void post(Runnable runnable) {
        // Always queues, even on the main thread, so work posted here runs after the current
        // message finishes, unlike runOnUiThread.
        BaseApplication.mainHandler.post(runnable);
    }

    public static void postToMainThread(Runnable runnable) {
        post(runnable);
    }

    /** Runs off the main thread. */
    public static void execute(Runnable runnable) {
        BACKGROUND.execute(runnable);
    }

    // ---- screens

    /** Starts the intent from the activity in front, or as a new task from the Application. */
    public static void startActivity(Intent intent) {
        Activity activity = BaseApplication.visibleActivity;
        if (activity != null) {
            // Started from a visible activity, the new screen joins its task normally.
            activity.startActivity(intent);
        } else {
            // A non-activity context can only start an activity with FLAG_ACTIVITY_NEW_TASK; the
            // flag is added to the caller's own Intent object. If no activity matches,
            // ActivityNotFoundException reaches the caller; startActivitySafely catches it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        }
    }

    public static void startActivity(Class<?> activityClass) {
        // The intent names only the class; it goes through startActivity(Intent), so the same
        // visible-activity or new-task rule applies.
        startActivity(new Intent(getContext(), activityClass));
    }

    /** Starts the intent from the given context, with the activity options (may be null). */
    public static void startActivity(Context context, Intent intent, android.os.Bundle options) {
        ContextCompat.startActivity(context, intent, options);
    }

    public static void startIntent(Intent intent) {
        startActivity(intent);
    }

    public static void openIntent(Intent intent) {
        startActivity(intent);
    }

    public static void navigate(Intent intent) {
        startActivity(intent);
    }

    public static void go(Intent intent) {
        startActivity(intent);
    }

    public static void start(Intent intent) {
        startActivity(intent);
    }

    public static void launch(Intent intent) {
        startActivity(intent);
    }

    public static void launchIntent(Intent intent) {
        startActivity(intent);
    }

    public static void navigateTo(Intent intent) {
        startActivity(intent);
    }

    public static void startActivityByIntent(Intent intent) {
        startActivity(intent);
    }

    public static void startActivityIntent(Intent intent) {
        startActivity(intent);
    }

    /** Like startActivity, but an intent nothing handles is logged instead of thrown. */
    public static void startActivitySafely(Intent intent) {
        try {
            // Only ActivityNotFoundException is caught; a SecurityException or any other failure
            // still propagates.
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "No activity for " + intent, e);
        }
    }

    public static void navigateTo(Class<?> activityClass) {
        startActivity(activityClass);
    }

    public static void startActivityClass(Class<?> activityClass) {
        startActivity(activityClass);
    }

    public static void openActivityClass(Class<?> activityClass) {
        startActivity(activityClass);
    }

    public static void openActivity(Class<?> activityClass) {
        startActivity(activityClass);
    }

    public static void startActivityOf(Class<?> activityClass) {
        startActivity(activityClass);
    }

    public static void startActivityByClass(Class<?> activityClass) {
        startActivity(activityClass);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startForResult(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    /** Opens the in-app web screen on the url, with the title in its bar. */
    public static void openWebPage(Context context, String url, String title) {
        Class<?> web = ActivityRegistry.doOpenWebActivityClz;
        // Without a registered web activity class the call does nothing and nothing is reported.
        if (web == null) {
            return;
        }
        Intent intent = new Intent(context, web);
        intent.putExtra("DO_OPEN_URL", url);
        intent.putExtra("DO_OPEN_TITLE", title);
        // Unlike startActivity(Intent), the given context is used as is and no NEW_TASK flag is
        // added.
        context.startActivity(intent);
    }
}
