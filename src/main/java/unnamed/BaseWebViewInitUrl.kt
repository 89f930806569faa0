package unnamed

import android.content.Context

/**
 * Loads the url through the view model and stores it in its url state.
 */
class BaseWebViewInitUrl(
    val viewModel: BaseCommonWebViewModel,
    val context: Context
) {
    suspend operator fun invoke(scope: v42) {
        val urlState = viewModel.urlState
        // The state object read before fetching receives the fetched url.
        urlState.value = viewModel.fetchUrl(context)
        urlState.value.toString()
    }
}
