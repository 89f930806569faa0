package unnamed

import com.dratatix.tv.lib.domain.micro_drama.Banner
import com.dratatix.tv.lib.domain.micro_drama.Category
import com.dratatix.tv.lib.domain.micro_drama.Grid

/**
 * What the short-drama browse page shows: its category tabs, the banners and grids of the
 * home page, and how the last home request went.
 */
data class MicroDramaUiState(
    val categories: List<Category> = emptyList(),
    val banners: List<Banner> = emptyList(),
    val grids: List<Grid> = emptyList(),
    val loading: Boolean = false,
    val status: RequestStatus = RequestStatus.NONE
)
