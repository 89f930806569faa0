/*
 * Carries an optional lazy-grid state and pager state, both defaulting to null; toString always
 * reports listState as null.
 */
package unnamed

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.pager.PagerState

data class AutoMoreStateConfig(
    val gridState: LazyGridState? = null,
    val pagerState: PagerState? = null
) {
    override fun toString(): String {
        return "AutoMoreStateConfig(listState=null, gridState=" + gridState + ", pagerState=" + pagerState + ")"
    }
}
