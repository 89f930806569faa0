/*
 * Routes a key event through the stages an activity or dialog would use, on systems below API 28.
 * An activity gets onUserInteraction, an optional action-bar menu-key hook, its window and then
 * its decor view. A dialog gets its key listener, its window and then its decor view, and any
 * other callback tries the view before the dispatcher. Hidden members are looked up once by
 * reflection and cached in static fields; a failed lookup turns that step off for good.
 */
package unnamed;


import kotlin.jvm.internal.Reflection;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class KeyEventDispatchHelper {
    /**
     * Cached reflection results; the resolved flags stop repeated lookups even when the member was
     * not found.
     */
    public static Method onMenuKeyEventMethod = null;
    public static boolean onKeyListenerResolved = false;
    public static boolean menuMethodResolved = false;
    public static Field onKeyListenerField = null;

    public interface SuperKeyDispatcher {
        boolean superDispatchKeyEvent(KeyEvent event);
    }

    /**
     * A null dispatcher returns false at once, whatever the callback is.
     */
    public static boolean dispatchKeyEvent(SuperKeyDispatcher dispatcher, View view, Window.Callback callback, KeyEvent event) {
        if (dispatcher == null) {
            return false;
        }
        // From API 28 on, the dispatcher handles the whole event itself.
        if (Build.VERSION.SDK_INT >= 28) {
            return dispatcher.superDispatchKeyEvent(event);
        }
        if (callback instanceof Activity) {
            Activity activity = (Activity) callback;
            activity.onUserInteraction();
            Window window = activity.getWindow();
            // 8 is Window.FEATURE_ACTION_BAR, 82 is KeyEvent.KEYCODE_MENU
            if (window.hasFeature(8)) {
                ActionBar actionBar = activity.getActionBar();
                if (event.getKeyCode() == 82 && actionBar != null && onMenuKeyEvent(actionBar, event)) {
                    return true;
                }
            }
            // The window gets the event first, and the decor-view path runs only if the window
            // declines it.
            return window.superDispatchKeyEvent(event) || dispatchKeyEvent(activity, window.getDecorView(), event);
        }
        if (callback instanceof Dialog) {
            DialogInterface.OnKeyListener onKeyListener = getOnKeyListener((Dialog) callback);
            // A listener that returns true ends dispatch; otherwise the dialog's window and
            // decor-view path runs.
            return (onKeyListener != null && onKeyListener.onKey((Dialog) callback, event.getKeyCode(), event)) || dispatchKeyEvent((Dialog) callback, event);
        }
        // Fallback for any other callback, including null: the view helper first, then the
        // dispatcher.
        return (view != null && ViewCompat.c(view, event)) || dispatcher.superDispatchKeyEvent(event);
    }

    /**
     * Returns false when the method is missing, returns null or throws while being invoked.
     */
    private static boolean onMenuKeyEvent(ActionBar actionBar, KeyEvent keyEvent) {
        if (!menuMethodResolved) {
            try {
                // Looked up on the runtime class of the first action bar seen, and reused later
                // even for a different class.
                onMenuKeyEventMethod = actionBar.getClass().getMethod("onMenuKeyEvent", KeyEvent.class);
            } catch (NoSuchMethodException ignored) {
            }
            menuMethodResolved = true;
        }
        Method method = onMenuKeyEventMethod;
        if (method != null) {
            try {
                Object result = method.invoke(actionBar, keyEvent);
                if (result != null) {
                    return ((Boolean) result).booleanValue();
                }
                return false;
            } catch (IllegalAccessException | InvocationTargetException ignored) {
                return false;
            }
        }
        return false;
    }

    private static DialogInterface.OnKeyListener getOnKeyListener(Dialog dialog) {
        if (!onKeyListenerResolved) {
            try {
                // mOnKeyListener is looked up with getDeclaredField on Dialog, and setAccessible
                // is needed to read it.
                Field declaredField = Dialog.class.getDeclaredField("mOnKeyListener");
                onKeyListenerField = declaredField;
                declaredField.setAccessible(true);
            } catch (NoSuchFieldException ignored) {
            }
            onKeyListenerResolved = true;
        }
        Field field = onKeyListenerField;
        if (field != null) {
            try {
                return (DialogInterface.OnKeyListener) field.get(dialog);
            } catch (IllegalAccessException ignored) {
                return null;
            }
        }
        return null;
    }

    /**
     * Tries the view helper, then KeyEvent.dispatch with the activity as both receiver and target,
     * passing the view's dispatcher state, or null when there is no view.
     */
    private static boolean dispatchKeyEvent(Activity activity, View view, KeyEvent keyEvent) {
        if (ViewCompat.c(view, keyEvent)) {
            return true;
        }
        return keyEvent.dispatch(activity, view != null ? view.getKeyDispatcherState() : null, activity);
    }

    /**
     * Same order as the activity path, but it starts with the dialog's window and uses its decor
     * view.
     */
    private static boolean dispatchKeyEvent(Dialog dialog, KeyEvent keyEvent) {
        Window window = dialog.getWindow();
        if (window.superDispatchKeyEvent(keyEvent)) {
            return true;
        }
        View decorView = window.getDecorView();
        if (ViewCompat.c(decorView, keyEvent)) {
            return true;
        }
        return keyEvent.dispatch(dialog, decorView != null ? decorView.getKeyDispatcherState() : null, dialog);
    }
}
