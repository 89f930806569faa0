package unnamed

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.dratatix.tv.lib.v2.presentation.profile.ProfileFragment
import com.dratatix.tv.lib.v2.presentation.profile.reloadGetToken

/**
 * Listens for the error dialog's result ("dialogResult": try again) on the profile screen and
 * fetches the token again.
 */
class ParentResultListener(private val fragment: ProfileFragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        fragment.viewModel.reloadGetToken()
    }
}
