package unnamed

import com.dratatix.tv.lib.domain.micro_drama.ProductInfo

/**
 * Shares the current product's share URL with the micro drama campaign parameters appended.
 */
fun MDShareCoroutine(viewModel: MdVodItemViewModel) {
    val state = viewModel.uiState.value
    val productInfo: ProductInfo? = state.productDetail?.productInfo
    val shareUrl = productInfo?.share_url

    // Nothing is shared when no product detail or share URL is loaded.
    if (shareUrl != null) {
        // Uses & when a query already exists, so the URL never gets a second ?.
        val separator = if (shareUrl.contains("?")) "&" else "?"
        val fullShareUrl = "$shareUrl${separator}c=micro_drama_share_app&utm_campaign=micro_drama_share_app"
        ShareHelper.shareText(fullShareUrl)
    }
}
