/*
 * Renders one card of a horizontal shorts list. The constructor captures the list, card width and
 * callbacks once, and each invoke call looks up the item at the index and hands its fields to
 * showTitledInfoCard. A tap on the card calls onItemClick and the more button calls
 * onMoreBtnClick, both with that item.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp

class HeroColumnGridItem(
    private val items: List<ShortsItem>,
    private val itemWidth: Dp,
    private val onItemClick: (ShortsItem) -> Unit,
    private val isPad: Boolean,
    private val onMoreBtnClick: (ShortsItem) -> Unit
) {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int
    ) {
        // The index must lie within items, which holds when the lazy row is given items.size as
        // its count.
        val item = items[index]
        val modifier: Modifier = Modifier
            .testTag("shorts_hero_column_grid")
            .width(itemWidth)
            .clickable { onItemClick(item) }

        // A missing label or tag text becomes an empty string, and the label resource is formatted
        // with its own id as the argument.
        showTitledInfoCard(
            modifier,
            14.sp,
            item.title,
            item.imageUrl,
            item.labelResId?.let { stringResource(it, it.toString()) } ?: "",
            item.episode,
            item.subtitle,
            item.tagText ?: "",
            isPad,
            false,
            null,
            {
                onMoreBtnClick(item)
            },
            "shorts_hero_column_grid_series_item",
            "shorts_hero_column_grid_series_item_cover",
            "shorts_hero_column_grid_series_item_category",
            "shorts_hero_column_grid_series_item_eps",
            "shorts_hero_column_grid_series_item_title"
        )
    }
}
