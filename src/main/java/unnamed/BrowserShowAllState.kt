package unnamed

import android.view.View
import com.dratatix.tv.lib.domain.micro_drama.GridProduct
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * What the short-drama show-all screen shows: the orientation it asks for (null until known),
 * the grid's title, whether it is a one-row (type 5) grid, its cards and the banner under them.
 */
data class BrowserShowAllState(
    val isPortrait: Boolean? = null,
    val title: String = "",
    val isOne: Boolean = false,
    val items: ImmutableList<GridProduct> = persistentListOf(),
    val bannerAdView: View? = null,
)
