package unnamed

import com.dratatix.tv.lib.view.dialog.UpdateDialog

/**
 * The start screen's upgrade dialog. Cancelling an optional upgrade lets the start go on; choosing
 * it marks the view model so the store opens once the next screen shows. A forced upgrade opens
 * the store at once (isAutoFill) and never lets the start go on.
 */
class AppUpgradeDialog(
    val fragment: WelcomeFragment,
    message: String,
    upgradeUrl: String,
    isAutoFill: Boolean
) : UpdateDialog(message, upgradeUrl, isAutoFill) {

    override fun updateClicked(isForce: Boolean) {
        if (!isForce) {
            fragment.viewModel.initialized = true
            fragment.viewModel.isUpdateChecked.value = true
        }
    }

    override fun updateCancel() {
        fragment.viewModel.isUpdateChecked.value = true
    }
}
