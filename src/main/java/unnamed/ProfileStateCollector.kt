package unnamed

import com.dratatix.tv.lib.v2.presentation.profile.ProfileViewModel
import com.gallelio.pad.R
import com.gallelio.tracking.analytics.ViuFAUserEvent

class ProfileStateCollector(
    val viewModel: ProfileViewModel
) : FlowCollector2<Int> {
    /**
     * Only value 4 runs the logout handling; every other value just refreshes the user state.
     */
    override suspend fun emit(value: Int) {
        when (value) {
            4 -> {
                val isCurrentVisible = AppBaseActivity.getCurrentActivity() == BaseApplication.visibleActivity
                // With no user logged in, value 4 does nothing at all.
                if (BaseApplication.userLoggedIn) {
                    // Toast only while the tracked activity is the current one
                    if (isCurrentVisible) {
                        ResourceUtils.showToast(R.string.logout_success_toast)
                    }

                    // Analytics event
                    val eventBuilder = ViuFAUserEvent.logout_success()
                    // Runs before UserUtils.logout(), so the label is read from the pre-logout
                    // state.
                    eventBuilder.setEvent_label("${UserUtils.getUserId()}")
                    AnalyticsLogging.logAnalyticsEvent(eventBuilder)

                    // Perform actual logout
                    UserUtils.logout()

                    // Refresh state
                    viewModel.refreshUserState()

                    // Run the post-logout task in the view model's scope
                    CoroutineLauncher.launch(ViewModelScopes.scopeOf(viewModel), null, null, PostLogoutTask(2, null), 3)
                }
            }
            else -> {
                viewModel.refreshUserState()
            }
        }
    }
}
