/*
 * Retries discover playback. With no ccs product id, a failed prefetch or no stream URL, it only
 * refreshes the UI. Otherwise it loads the video source and starts playback.
 */
package unnamed

suspend fun discoverRetry(viewModel: MicroDramaItemViewModel) {
    val ccsProductId = viewModel.uiState.value.productDetail
        ?.product?.ccs_product_id
    if (ccsProductId.isNullOrEmpty()) {
        viewModel.refreshUi()
        return
    }
    val success = viewModel.discoverController.prefetchProducts(ccsProductId)
    val videoId = viewModel.uiState.value.productDetail?.streamUrl
    // Stored before the check, so it can be null or empty on the refresh path.
    viewModel.currentVideoId = videoId
    if (!success || videoId.isNullOrEmpty()) {
        viewModel.refreshUi()
        return
    }
    viewModel.loadVideoSource()
    viewModel.player?.setPlayWhenReady(true)
    viewModel.playerController.startPlayback()
}
