package unnamed

/** Shows one full-screen loading dialog over the foreground activity, and hides it again. */
object LoadingHelper {
    private var dialog: LoadingDialog? = null

    fun showLoading() {
        val activity = AppBaseActivity.getForegroundActivity() ?: return
        hideLoading()
        dialog = LoadingDialog(activity).also { it.showDialog() }
    }

    fun hideLoading() {
        dialog?.closeDialog()
        dialog = null
    }
}
