package unnamed

/**
 * Initial loading and load-more loading are tracked separately, and both start false.
 */
data class DiscoverListUiState(
    val isLoading: Boolean = false,
    val isLoadMoreLoading: Boolean = false
)
