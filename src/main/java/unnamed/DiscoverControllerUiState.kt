package unnamed

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * ui state for [DiscoverController]
 */
data class DiscoverControllerUiState(
    val totalCount: Int = 0,
    val discoverList: ImmutableList<DiscoverProductDetailInfo> = persistentListOf(),
    val isFocusModel: Boolean = true,
    val isForYouError: Boolean = false,
    val isForYouEmptyError: Boolean = false,
    val isMDDmsError: Boolean = false,
    val errorMsg: String = ""
)
