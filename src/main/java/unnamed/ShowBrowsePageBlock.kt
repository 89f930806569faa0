package unnamed

import kotlinx.coroutines.CoroutineScope

/** Shows the browse page (continue watch and the screen's tracking) in the view model's scope. */
class ShowBrowsePageBlock(private val viewModel: BrowserViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.showBrowsePage()
    }
}
