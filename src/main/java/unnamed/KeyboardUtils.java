/*
 * Hides the soft keyboard for a view using one InputMethodManager cached at class load.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardUtils {
    /**
     * Read from BaseApplication.instance during class initialization, so that instance must exist
     * before KeyboardUtils is first used.
     */
    public static final InputMethodManager inputMethodManager = ((InputMethodManager) BaseApplication.instance.getSystemService(Context.INPUT_METHOD_SERVICE));

    public static void hideKeyboard(View view) {
        InputMethodManager manager = inputMethodManager;
        if (manager.isActive()) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
