/*
 * Retries the current product. It asks the VodController to load the detail held in uiState and
 * stores the playUrl now in uiState as videoUrl. It refreshes state when loading returned false or
 * the URL is null or empty, and otherwise starts playback.
 */
package unnamed

suspend fun onRetry(viewModel: MDVodItemViewModel): Unit {
   val manager: VodController = viewModel.getVodController()
   val detail: MDMicroDramaDetailEx? = viewModel.uiState.value.productDetail
   val flag: Boolean = manager.loadProduct(detail)
   // The detail is read again after loadProduct, so playUrl reflects any change made during that
   // call.
   val detailNow: MDMicroDramaDetailEx? = viewModel.uiState.value.productDetail
   var playUrl: String? = null
   if (detailNow != null) {
      playUrl = detailNow.playUrl
   }

   viewModel.videoUrl = playUrl
   val isUrlEmpty: Boolean
   if (playUrl == null || playUrl.length == 0) {
      isUrlEmpty = true
   } else {
      isUrlEmpty = false
   }

   if (!flag || isUrlEmpty) {
      viewModel.refreshState()
   } else {
      viewModel.startPlaybackIfReady()
   }
}
