package unnamed

import android.view.View
import android.view.inputmethod.InputMethodManager

@NonNullResult
public class InputMethodHelper(val view: View) {
    init {
        // Builds a lazy InputMethodManager lookup; the result is not kept.
        lazy(LazyThreadSafetyMode.NONE) {
            // The service name equals Context.INPUT_METHOD_SERVICE, matching the cast to
            // InputMethodManager.
            view.context.getSystemService("input_method") as InputMethodManager
        }
    }
}
