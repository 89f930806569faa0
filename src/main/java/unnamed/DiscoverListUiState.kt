package unnamed

/**
 * Whether the feed was empty when a load began, and whether scrolling is locked during it; both
 * start false.
 */
data class DiscoverListUiState(
    val isDiscoverListEmpty: Boolean = false,
    val isUserScrollDisabled: Boolean = false
)
