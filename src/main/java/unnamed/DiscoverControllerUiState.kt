package unnamed

/**
 * ui state for [DiscoverController]
 */
data class DiscoverControllerUiState(
    val totalCount: Int = 0,
    val discoverList: PagingProducts<DiscoverProductDetailInfo> = ProductLists.EMPTY,
    val isFocusModel: Boolean = true,
    val isForYouError: Boolean = false,
    val isForYouEmptyError: Boolean = false,
    val isMDDmsError: Boolean = false,
    val errorMsg: String = ""
)
