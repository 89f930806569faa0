package unnamed

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

/**
 * Listens for the start dialogs' result ("dialogResult": try again on the maintenance, no-service
 * or error dialog) and runs the start again.
 */
class StartDialogResultListener(private val fragment: WelcomeFragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        fragment.viewModel.onCreate(isMobile = false)
    }
}
