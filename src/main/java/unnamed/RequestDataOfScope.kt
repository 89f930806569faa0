/*
 * Calls requestData on the given view model from a suspending context.
 */
package unnamed

suspend fun requestDataOfScope(viewModel: MDVodViewModel) {
    viewModel.requestData()
}
