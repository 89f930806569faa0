/*
 * Retries by reloading the home page through the view model's dispatcher.
 */
package unnamed

suspend fun retryMdHome(viewModel: AdContainerViewModel) {
    val microDramaViewModel = viewModel.dispatcher
    microDramaViewModel.loadHomePage()
}
