/*
 * Immutable state and callbacks for a subtitle bottom sheet; the list may be null, and onSelected
 * gets an index with its subtitle.
 */
package unnamed

import com.dratatix.tv.lib.domain.ViuSubtitle
import kotlinx.collections.immutable.ImmutableList

data class ViuSubtitleBottomSheetConfig(
    val isVisible: Boolean,
    val isSmallWindowMode: Boolean,
    val title: String,
    val subtitleList: ImmutableList<ViuSubtitle>?,
    val selectedIndex: Int,
    val onSelected: (Int, ViuSubtitle) -> Unit,
    val onClosed: () -> Unit
)
