/*
 * Compose building blocks for a shorts browse screen: an ad slot, a fixed-count carousel, a
 * scrolling river and a section header. Both lists size their cards from the screen width in
 * LocalConfiguration and give each card to HeroColumnGridItem, which LazyRow invokes per index.
 * The carousel repeats items to fill a fixed number of slots, while the river shows each item
 * once.
 */
package unnamed

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.gallelio.pad.R
import kotlinx.collections.immutable.ImmutableList

/**
 * Groups the section composables and holds no state of its own.
 */
object ShortsSectionComposables {
    @Composable
    fun showAdPlaceholder(adView: View, testTag: String) {
        // In inspection mode a gray 300 dp box with preview text is drawn instead of the ad View.
        val isPreview = LocalInspectionMode.current
        if (isPreview) {
            Box(
                Modifier
                    .padding(vertical = 16.dp)
                    .size(300.dp)
                    .background(Color.Gray),
                contentAlignment = Alignment.Center
            ) {
                Text(text = "广告预览占位", color = Color.White)
            }
        } else {
            Box(
                Modifier.padding(vertical = 16.dp),
                contentAlignment = Alignment.Center
            ) {
                // The factory returns the caller's View as is, so the caller creates and sets it
                // up; here it is stretched to full width and carries the given test tag.
                AndroidView(
                    factory = { adView },
                    modifier = Modifier
                        .testTag(testTag)
                        .fillMaxWidth()
                )
            }
        }
    }

    @Composable
    @JvmName("showSeriesCarousel")
    fun showSeriesCarousel(
        shorts: ImmutableList<ShortsItem>,
        px: Dp = 16.dp,
        isTablet: Boolean,
        bw: Boolean = true,
        eventHandler: (ShortsItem) -> Unit,
        onMoreBtnClick: (ShortsItem) -> Unit = {}
    ) {
        // An empty list draws nothing, which also keeps the modulo below from dividing by zero.
        if (shorts.isEmpty()) return

        // Fill the visible slots by cycling through the available items
        val visibleCount = if (isTablet) 2 else 4
        val items: MutableList<ShortsItem> = mutableListOf()
        if (!shorts.isEmpty()) {
            for (index in 0 until visibleCount) {
                // Example: three shorts on a phone give indices 0, 1, 2, 0, so the first item
                // appears twice; one short on a tablet fills both slots.
                items.add(shorts[index % shorts.size])
            }
        }

        val configuration = LocalConfiguration.current
        val screenWidth = configuration.screenWidthDp.toFloat()
        // Screen width minus 32 dp of side padding and the 8 dp gaps between cards (three gaps for
        // four phone cards, one for two tablet cards); a 360 dp phone gives (360 - 32 - 24) / 4 =
        // 76 dp per card. The 32 stays fixed even when px changes.
        val itemWidth = if (isTablet) {
            (screenWidth - 32f - 8f) / 2f
        } else {
            (screenWidth - 32f - 24f) / 4f
        }

        val context = LocalContext.current
        // bw is passed as the card's isPad flag, while isTablet only picks the slot count and
        // width.
        val itemContent = HeroColumnGridItem(items, itemWidth.dp, eventHandler, bw, onMoreBtnClick)
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            contentPadding = PaddingValues(horizontal = px),
            modifier = Modifier.fillMaxWidth()
        ) {
            // The count comes from the filled list, so the carousel always shows visibleCount
            // cards, each index matching the same position in items.
            items(items.size) { index ->
                itemContent(this, index)
            }
        }
    }

    @Composable
    fun showShortsRiver(
        isTablet: Boolean,
        bw: Boolean,
        shorts: ImmutableList<ShortsItem>,
        onItemClick: (ShortsItem) -> Unit,
        onMoreBtnClick: (ShortsItem) -> Unit
    ) {

        val configuration = LocalConfiguration.current
        val screenWidth = configuration.screenWidthDp.toFloat()
        val paddingStartEnd = 16f + 16f
        // With bw about two and a half cards fit: a 360 dp screen gives (360 - 32) * 2 / 5 = 131.2
        // dp. Otherwise the screen minus 64 dp is split into 13 halves, two per card, about 45.5
        // dp on a 360 dp screen.
        val itemWidth =
            if (bw) (screenWidth - paddingStartEnd) * 2f / 5f else (screenWidth - 16f - 48f) * 2f / 13f

        // Item clicks go to onItemClick and the more button to onMoreBtnClick. isTablet
        // is passed on as isPad.
        val itemContent = HeroColumnGridItem(shorts, itemWidth.dp, onItemClick, isTablet, onMoreBtnClick)
        Box(
            modifier = Modifier.testTag("shorts_browse_river_scrollable")
        ) {
            LazyRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                contentPadding = PaddingValues(start = 16.dp, end = 16.dp)
            ) {
                // Unlike the carousel, the river lists every short once with no repetition, and an
                // empty list gives an empty row.
                items(shorts.size) { index ->
                    itemContent(this, index)
                }
            }
        }
    }

    @Composable
    @JvmName("showSectionHeader")
    fun showSectionHeader(
        px: Dp = 16.dp,
        text: String,
        color: Color = colorResource(R.color.viu_yellow),
        textSize: TextUnit = 18.sp,
        showViewMore: Boolean = true,
        onViewMoreClick: () -> Unit = {},
        viewMoreTestTag: String = "",
        testTag: String = "",
        viewMoreText: String = ""
    ) {
        // The outer row carries viewMoreTestTag, the title carries testTag, and the view-more row
        // is tagged with viewMoreText.
        Row(
            modifier = Modifier
                .testTag(viewMoreTestTag)
                .fillMaxWidth()
                .padding(horizontal = px),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The title takes all width left beside the view-more control through its weight, and
            // is cut to one line with an ellipsis when too long.
            Text(
                text = text,
                color = color,
                modifier = Modifier
                    .testTag(testTag)
                    .weight(1f),
                fontSize = textSize,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // When showViewMore is false only the title is drawn, and onViewMoreClick is never
            // attached.
            if (showViewMore) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .testTag(viewMoreText)
                        .clickable(onClick = onViewMoreClick)
                ) {
                    Text(
                        text = stringResource(R.string.common_show_all),
                        color = Color(0xFFB0B0B0),
                        fontSize = 14.sp,
                    )
                    Spacer(modifier = Modifier.width(5.dp))
                    Icon(
                        painter = painterResource(id = R.drawable.bg_arrow_right_small),
                        contentDescription = null,
                        tint = colorResource(R.color.text_color),
                        modifier = Modifier.size(18.dp)
                    )
                }
            }
        }
    }
}
