package unnamed

import android.view.View
import com.dratatix.tv.lib.v2.presentation.profile.ProfileEvent
import com.dratatix.tv.lib.v2.presentation.profile.ProfileFragment

/** Confirm button of the logout dialog: asks the profile view model to log out. */
class LogoutConfirmListener(private val fragment: ProfileFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.viewModel.onEvent(ProfileEvent.LogoutConfirmed)
    }
}
