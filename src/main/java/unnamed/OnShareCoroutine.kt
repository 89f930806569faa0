/*
 * Shares the current product's share_url with campaign parameters appended, and does nothing when
 * there is no detail or no URL.
 */
package unnamed

fun onShare(viewModel: DiscoverItemViewModel): Unit {
   val detail: MicroDramaDetail? = viewModel.uiState.value.productDetail
   if (detail != null) {
      val shareUrl: String? = detail.product.share_url
      if (shareUrl != null) {
         var separator = "?"
         // A URL that already has a query gets "&", so "a?x=1" becomes "a?x=1&c=...".
         if (shareUrl.contains("?")) {
            separator = "&"
         }

         ShareHelper.shareText(shareUrl + separator + "c=micro_drama_share_app&utm_campaign=micro_drama_share_app")
      }
   }
}
