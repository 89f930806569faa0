/*
 * Collects the shared user state, passing each value to a ProfileStateCollector.
 */
package unnamed

import com.dratatix.tv.lib.v2.presentation.profile.ProfileViewModel

suspend fun ProfileInitCoroutine(viewModel: ProfileViewModel) {
    UserManagerState.sharedUserState.collect(ProfileStateCollector(viewModel))
}
