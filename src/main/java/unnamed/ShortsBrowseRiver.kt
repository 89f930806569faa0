/*
 * Draws a horizontally scrolling row of product cards under a header. gridSection reads a margin,
 * then stacks headerRow, a spacer and productGrid. productGrid sizes each card from the screen
 * width and renders one productCard per GridProduct. Each card shows a cropped cover with either a
 * bottom-left tag box (productTags) or a gradient text overlay (productInfoOverlay), chosen by its
 * one-row flag. Sizes come from dimen resources looked up by name through getDimenDp and
 * getDimenSp, which fall back to the passed defaults, and click callbacks report the item's list
 * index upward.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dratatix.tv.lib.domain.micro_drama.GridProduct
import kotlinx.collections.immutable.ImmutableList
import com.gallelio.pad.R

/**
 * includeFontPadding = true keeps the platform's extra top and bottom font padding, so text boxes
 * are taller than the glyphs alone.
 */
val defaultTextStyle = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = true))

/**
 * A black shadow offset 2px right and 2px down with a 2px blur; it also keeps font padding like
 * defaultTextStyle.
 */
val shadowedTextStyle = TextStyle(
    shadow = Shadow(color = Color.Black, offset = Offset(2f, 2f), blurRadius = 2f),
    platformStyle = PlatformTextStyle(includeFontPadding = true)
)

/**
 * Stacks an optional category line over an optional count line inside a dark box. fillMaxWidth,
 * the 29dp end inset and then wrapContentWidth shrink the box to its text and centre it in the
 * remaining width. Because the background comes after wrapContentWidth, it covers only the text
 * plus the margin and padding insets. If both strings are null or empty, the padded background is
 * still drawn with no text.
 */
@Composable
fun productTags(
    category: String?,
    count: String?,
    textSize: TextUnit,
    margin: Float,
    padding: Float,
    onClick: () -> Unit
) = Column(
    modifier = Modifier
        .fillMaxWidth()
        .padding(end = 29.dp)
        .wrapContentWidth()
        .background(colorResource(R.color.black_80), RectangleShape)
        .padding(horizontal = margin.dp, vertical = padding.dp)
) {
    // Only the category line is clickable; the count line below has no click handler.
    if (!category.isNullOrEmpty()) Text(
        text = category,
        modifier = Modifier
            .testTag("shorts_browse_river_scrollable_item_category")
            .clickable(onClick = onClick),
        color = colorResource(R.color.tag_color),
        fontSize = textSize,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = defaultTextStyle
    )
    if (!count.isNullOrEmpty()) Text(
        text = count,
        modifier = Modifier.testTag("shorts_browse_river_scrollable_item_eps"),
        color = colorResource(R.color.text_color),
        fontSize = textSize,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = defaultTextStyle
    )
}

/**
 * A full-size gradient is declared first so the text column paints over it. The gradient stays
 * transparent from the top to the middle (stops 0 and 0.5), then darkens to 0xDD black at the
 * bottom edge. Each of the three lines is skipped when its string is null or empty.
 */
@Composable
fun productInfoOverlay(
    series: String?,
    category: String?,
    episode: String?,
    seriesNameSize: TextUnit,
    tagTextSize: TextUnit,
    seriesClick: () -> Unit
) = Box(Modifier.fillMaxSize()) {
    // 底部渐变遮罩
    Box(
        Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    0f to Color.Transparent,
                    0.5f to Color.Transparent,
                    1f to Color(0xDD000000)
                )
            )
    )
    // The 29dp end inset matches productTags, so both card styles leave the same strip free on the
    // right.
    Column(
        modifier = Modifier
            .align(Alignment.BottomStart)
            .fillMaxWidth()
            .padding(start = 10.dp, end = 29.dp, bottom = 8.dp)
    ) {
        // Only the series name uses shadowedTextStyle; the category and episode lines use
        // defaultTextStyle.
        if (!series.isNullOrEmpty()) Text(
            text = series,
            modifier = Modifier
                .testTag("shorts_browse_river_scrollable_item_series_name")
                .padding(top = 5.dp),
            color = colorResource(R.color.text_color),
            fontSize = seriesNameSize,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = shadowedTextStyle
        )
        // The category is the only clickable line here, and it fires seriesClick, which
        // productCard wires to onSeriesClick(index).
        if (!category.isNullOrEmpty()) Text(
            text = category,
            modifier = Modifier
                .testTag("shorts_browse_river_scrollable_item_category")
                .clickable(onClick = seriesClick),
            color = colorResource(R.color.tag_color),
            fontSize = tagTextSize,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = defaultTextStyle
        )
        if (!episode.isNullOrEmpty()) Text(
            text = episode,
            modifier = Modifier
                .testTag("shorts_browse_river_scrollable_item_eps")
                .padding(top = 3.dp),
            color = colorResource(R.color.text_color),
            fontSize = tagTextSize,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = defaultTextStyle
        )
    }
}

/**
 * Lays out the products in a LazyRow, so only visible cards are composed. Card width is derived
 * from the screen width so that a fixed fraction of a card shows at the right edge as a scroll
 * hint.
 */
@Composable
fun productGrid(
    single: Boolean,
    isHome: Boolean,
    items: ImmutableList<GridProduct>,
    gridMargin: Float,
    onGridItemClick: (Int) -> Unit,
    onSeriesClick: (Int) -> Unit
) {
    val screenWidth = LocalConfiguration.current.screenWidthDp.toFloat()
    // Worked example on a 400dp screen: single gives (400 - 32) * 2 / 5 = 147.2dp, and 2.5 cards
    // fill the 368dp. Otherwise (400 - 64) * 2 / 11 ≈ 61.1dp, and 5.5 cards fill 336dp. The gaps
    // between items are not subtracted.
    val itemWidth =
        if (single) {
            (screenWidth - 16 - 16) *
                    2 / 5  // 显示2个半

        } else {
            (screenWidth - 16 - 48) * 2 / 11  // 显示5个半
        }
    // The single layout uses a fixed 8dp gap; the other reads home_product_margin, defaulting to
    // 5dp.
    val itemSpacing = if (single) 8f else getDimenDp("home_product_margin", 5f)
    // Horizontal padding is fixed at 16dp in single mode, matching the 16 + 16 subtracted in the
    // width formula; otherwise it uses the caller's gridMargin.
    val horizontalPadding = if (single) 16f else gridMargin
    LazyRow(
        modifier = Modifier.testTag("shorts_browse_river_scrollable"),
        contentPadding = PaddingValues(start = horizontalPadding.dp, end = horizontalPadding.dp),
        horizontalArrangement = Arrangement.spacedBy(itemSpacing.dp, Alignment.Start),
    ) {
        // Keys are list positions, so a key follows an item's index rather than its identity. On
        // the home shelf the label is the episode string built from item.number. Elsewhere a null
        // released_product_total becomes 1, used both to pick the plural form and as the displayed
        // number.
        itemsIndexed(
            items = items,
            key = { index, _ -> index },
        ) { index, item ->
            val productName = if (isHome) stringResource(
                R.string.common_episode,
                item.number.toString()
            )
            else pluralStringResource(
                R.plurals.product_total_num_single,
                item.released_product_total ?: 1,
                (item.released_product_total ?: 1).toString()
            )
            // A tap anywhere on the card reports onGridItemClick(index), while the category text
            // inside reports onSeriesClick(index). The cover prefers the series portrait URL and
            // falls back to cover_image_url.
            productCard(
                modifier = Modifier
                    .width(itemWidth.dp)
                    .clickable { onGridItemClick(index) },
                isOne = single,
                coverUrl = item.series_cover_portrait_image_url ?: item.cover_image_url,
                category = item.series_category_name,
                certificate = productName,
                seriesName = item.series_name,
                title = item.title,
                titleBg = item.title_background_color,
                onSeriesClick = { onSeriesClick(index) },
            )
        }
    }
}


/**
 * Combines the header and the product row; the one gridMargin value sets the vertical padding, the
 * header inset, the gap between the two and the row's side padding.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun gridSection(
    title: String,
    more: Boolean,
    isHome: Boolean,
    isOne: Boolean,
    products: ImmutableList<GridProduct>,
    onShowAllClick: () -> Unit,
    onGridItemClick: (Int) -> Unit,
    onSeriesClick: (Int) -> Unit,
) {
    // Looks up grid_margin only in the app package, defaulting to 8dp on the home screen and 20dp
    // elsewhere.
    val gridMargin = getDimenDp("grid_margin", if (isHome) 8f else 20f)

    // On the home screen the top and bottom padding both use gridMargin; elsewhere they are fixed
    // at 10dp and 20dp.
    Column(
        modifier = Modifier
            .semantics(properties = ForceTrueSettingAction())
            .fillMaxWidth()
            .padding(
                top = if (isHome) gridMargin.dp else 10.dp,
                bottom = if (isHome) gridMargin.dp else 20.dp
            )
    ) {
        // headerRow's single flag receives isHome, while productGrid's single flag below receives
        // isOne.
        headerRow(
            title = title,
            showHeaderMore = more,
            single = isHome,
            leftMargin = gridMargin,
            onShowAllClick = onShowAllClick
        )
        Spacer(modifier = Modifier.height(gridMargin.dp))
        productGrid(
            single = isOne,
            isHome = isHome,
            gridMargin = gridMargin,
            items = products,
            onGridItemClick = onGridItemClick,
            onSeriesClick = onSeriesClick,
        )
    }
}

/**
 * Shows the title, which takes all leftover width via weight(1f) and ellipsizes at one line, and
 * an optional "show all" button aligned to the right.
 */
@Composable
fun headerRow(
    title: String,
    showHeaderMore: Boolean,
    single: Boolean,
    leftMargin: Float,
    onShowAllClick: () -> Unit
) {
    // Both title sizes and the button text size go through getDimenSp, so they are resolved from
    // the app package first, then from the lib package.
    val titleTextSize =
        if (single) getDimenSp("gridOne_name_text_size", 22.sp)
        else getDimenSp("grid_name_text_size", 25.sp)
    val headerTextSize = getDimenSp("btn_show_all_text_size", 15.sp)
    val imgWidth = getDimenDp("btn_show_all_img_width", 8f)
    val imgHeight = getDimenDp("btn_show_all_img_height", 15f)
    val imgMargin = getDimenDp("grid_divider_margin", 5f)
    Row(
        modifier = Modifier
            .testTag("home_shorts_river")
            .fillMaxWidth()
            .padding(horizontal = leftMargin.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // header 显示
        Text(
            text = title,
            modifier = Modifier
                .testTag("home_shorts_river_title")
                .weight(1f)
                .padding(start = if (single) 4.dp else 12.dp),
            color = colorResource(R.color.tag_color),
            fontSize = titleTextSize,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = defaultTextStyle
        )

        // The whole button row, label and arrow together, is the click target. It gets tighter
        // padding when single is true, for example 4dp instead of 10dp at the start.
        if (showHeaderMore) {
            Row(
                modifier = Modifier
                    .testTag("home_shorts_river_show_all_btn")
                    .clickable(onClick = onShowAllClick)
                    .padding(
                        start = if (single) 4.dp else 10.dp,
                        top = if (single) 6.dp else 10.dp,
                        end = if (single) 4.dp else 10.dp,
                        bottom = if (single) 4.dp else 10.dp,
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Label and arrow are both dimmed: the label colour has alpha 0x88 and the image
                // is drawn at 50% alpha.
                Text(
                    text = stringResource(R.string.common_show_all),
                    color = Color(0x88FFFFFF),
                    fontSize = headerTextSize,
                    style = defaultTextStyle
                )
                Spacer(modifier = Modifier.width(imgMargin.dp))
                Image(
                    painter = painterResource(R.drawable.btn_show_all),
                    contentDescription = null,
                    modifier = Modifier.size(width = imgWidth.dp, height = imgHeight.dp),
                    alpha = 0.5f
                )

            }
        }
    }
}

/**
 * getIdentifier returns 0 when no dimen has this name, and takeIf turns that into null so the
 * default is used. getDimension returns pixels, which toDp converts using the current density. For
 * example, 16px at density 2.0 gives 8dp, returned as the plain float 8.
 */
@Composable
fun getDimenDp(name: String, default: Float): Float {
    val context = LocalContext.current
    return with(LocalDensity.current) {
        context.resources.getIdentifier(name, "dimen", context.packageName)
            .takeIf { it != 0 }
            ?.let { context.resources.getDimension(it).toDp().value }
            ?: default
    }
}

/**
 * Tries the app's own package first, then the lib package, then the default. toSp uses the density
 * and the font scale. For example, 30px at density 2.0 and font scale 1.0 gives 15sp.
 */
@Composable
fun getDimenSp(name: String, default: TextUnit): TextUnit {
    val context = LocalContext.current
    return with(LocalDensity.current) {
        context.resources.getIdentifier(name, "dimen", context.packageName)
            .takeIf { it != 0 }
            ?.let { context.resources.getDimension(it).toSp() }
            // 如果当前项目找不到ID，尝试在 lib 里面找
            ?: context.resources.getIdentifier(name, "dimen", "com.dratatix.tv.lib")
                .takeIf { it != 0 }
                ?.let { context.resources.getDimension(it).toSp() }
            // 都找不到的话，用默认数值处理
            ?: default
    }
}

/**
 * Renders a 2:3 cover with an optional title badge and one of two info styles. When isOne is true,
 * it uses productTags plus a series name below the cover; otherwise it uses the gradient overlay
 * on the cover itself.
 */
@Composable
fun productCard(
    modifier: Modifier,
    isOne: Boolean,
    coverUrl: String?,
    category: String?,
    certificate: String?,
    seriesName: String?,
    title: String?,
    titleBg: String?,
    onSeriesClick: () -> Unit,
) {
    // series_text_size falls back to 16sp for one-row cards and 20sp otherwise. The tag size, tag
    // margin and the padding passed to productTags share defaults across both styles.
    val titleTextSize = getDimenSp("series_text_size", if (isOne) 16.sp else 20.sp)
    val tagTextSize = getDimenSp("tag_text_size", 12.sp)
    val tagMargin = getDimenDp("grid_tag_margin", 6f)
    val certificatePadding = getDimenDp("grid_series_number_bg_padding", 2f)
    Column(
        modifier = modifier
    ) {
        // An aspect ratio of 0.6666667 fixes height at 1.5 × width; for example, a 147.2dp card
        // gets a 220.8dp cover.
        Box(
            modifier = Modifier
                .testTag("shorts_browse_river_scrollable_item")
                .fillMaxWidth()
                .aspectRatio(0.6666667f)
        ) {
            // cover 图片
            NetworkImage(
                url = coverUrl,
                contentDescription = null,
                modifier = Modifier
                    .testTag("shorts_browse_river_scrollable_item_cover")
                    .fillMaxSize(),
                contentScale = ContentScale.Crop
            )

            // The badge sits at the top-start of the cover, kept 10dp from the right edge. It is a
            // single bold 10sp line whose background colour comes from
            // ColorParser.parseColor(titleBg).
            if (!title.isNullOrEmpty()) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(end = 10.dp)
                ) {
                    Text(
                        text = title,
                        modifier = Modifier
                            .background(Color(ColorParser.parseColor(titleBg)), RectangleShape)
                            .padding(horizontal = 5.dp, vertical = 2.dp),
                        color = Color.Black,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 10.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
            // Only one of the two info styles is composed per card, so the series name is never
            // shown both on and below the cover.
            if (isOne) {
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .fillMaxWidth()
                ) {
                    // 左下角分类
                    productTags(
                        category = category,
                        count = certificate,
                        textSize = tagTextSize,
                        margin = tagMargin,
                        padding = certificatePadding,
                        onClick = onSeriesClick
                    )
                }
            } else {
                // 短剧名字、分类、集数
                productInfoOverlay(
                    series = seriesName,
                    category = category,
                    episode = certificate,
                    seriesNameSize = titleTextSize,
                    tagTextSize = tagTextSize,
                    seriesClick = onSeriesClick,
                )
            }
        }
        // For one-row cards, the series name is drawn under the cover and may wrap to two lines.
        // Its start inset is tagMargin, matching the tag box's horizontal padding.
        if (isOne && !seriesName.isNullOrEmpty()) {
            // 短剧名字
            Text(
                text = seriesName,
                modifier = Modifier
                    .testTag("shorts_browse_river_scrollable_item_series_name")
                    .fillMaxWidth()
                    .padding(start = tagMargin.dp, top = 5.dp, bottom = 10.dp),
                color = colorResource(R.color.text_color),
                fontSize = titleTextSize,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = shadowedTextStyle
            )
        }
    }
}
