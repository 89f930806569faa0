package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment

/** A start dialog's answer ("try again") for the screen that opened it, under the "dialogResult" key. */
fun Fragment.setFragmentResult(result: Bundle) {
    parentFragmentManager.setFragmentResult("dialogResult", result)
}
