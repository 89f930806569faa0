package unnamed

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

@NonNullResult
public class InputMethodHelper(val view: View) {
    init {
        // Builds a lazy InputMethodManager lookup; the result is not kept.
        lazy(LazyThreadSafetyMode.NONE) {
            view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        }
    }
}
