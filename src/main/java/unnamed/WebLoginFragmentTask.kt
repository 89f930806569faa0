package unnamed

/**
 * Runs on the UI thread once Credential Manager hands back a saved password: the web sign-in page
 * gets the saved email and password to sign in with. kind 0 is that saved-credential hand-over.
 */
class WebLoginFragmentTask(val fragment: BaseWebLoginFragment<*>, val kind: Int) : Runnable {
    override fun run() {
        if (kind == 0 && fragment.isAdded) {
            val viewModel = fragment.getViewModel()
            fragment.postMessageToWeb(
                "loginCredentialSelectedEvent",
                mapOf("email" to viewModel.savedEmail, "password" to viewModel.savedPassword)
            )
        }
    }
}
