/*
 * Reacts to user-state codes. Code 4, while a user is logged in, runs the logout steps, and every
 * other code only refreshes the view model.
 */
package unnamed

import com.dratatix.tv.lib.v2.presentation.profile.ProfileViewModel
import com.gallelio.pad.R
import com.gallelio.tracking.analytics.ViuFAUserEvent
import kotlinx.coroutines.flow.FlowCollector

class ProfileStateCollector(
    val viewModel: ProfileViewModel
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        when (value) {
            4 -> {
                val isCurrentVisible = AppBaseActivity.getCurrentActivity() == BaseApplication.visibleActivity
                // If code 4 arrives and no user is logged in, nothing runs, not even a refresh.
                if (BaseApplication.userLoggedIn) {
                    // Toast only while the tracked activity is the current one
                    if (isCurrentVisible) {
                        ResourceUtils.showToast(R.string.logout_success_toast)
                    }

                    // Analytics event
                    val eventBuilder = ViuFAUserEvent.logout_success()
                    // The user id is read here, before UserUtils.logout is called below, so the
                    // event carries the id from before logout.
                    eventBuilder.event_label = "${UserUtils.getUserId()}"
                    AnalyticsLogging.logAnalyticsEvent(eventBuilder)

                    // Perform actual logout
                    UserUtils.logout()

                    // Refresh state
                    viewModel.refreshUserState()

                }
            }
            else -> {
                viewModel.refreshUserState()
            }
        }
    }
}
