/*
 * Builds the Compose pieces of a short-video player screen and the pages around it: full-screen
 * states for a lost network, for no related content and for an offline or buffering error, a
 * poster card with tag, ribbon, progress line and notice, a right-hand button rail, and small
 * drawing helpers for gradients, shadows and spacing. None of the functions keeps state of its
 * own; each draws only from its arguments and app resources, and user actions leave only through
 * the callbacks passed in, such as retry, retryAction, viewEpisode or onShareClick. Some functions
 * compose others, as showTitledInfoCard draws its progress line with showProgressBar.
 */
@file:JvmName("PlayerComponents")

package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gallelio.pad.R

/**
 * Fills the screen in black and centers a column holding the logo, an illustration, a fixed
 * notice, the caller's message and a retry button; the only way out of this page is the retry
 * callback.
 */
@Composable
fun showNoNetworkState(networkNotAvailableMessage: String, retry: () -> Unit) {
    // Modifiers apply in order, so the black background is set after fillMaxSize and covers the
    // whole screen, not just the centered column.
    Column(
        modifier = Modifier
            .clickable(enabled = false) { }
            .fillMaxSize()
            .background(Color.Black),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.logo_opening),
            contentDescription = null,
            modifier = Modifier.height(60.dp).width(150.dp)
        )
        Spacer(modifier = Modifier.height(25.dp))
        Image(
            painter = painterResource(R.drawable.no_network),
            contentDescription = null,
            modifier = Modifier.width(185.dp).height(130.dp)
        )
        Spacer(modifier = Modifier.height(25.dp))
        Text(
            text = stringResource(R.string.no_connection_page_notice),
            color = colorResource(R.color.text_color),
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            lineHeight = 20.sp
        )
        // The caller's message sits right under the fixed notice, in a smaller 14sp font, with no
        // spacer between them.
        Text(
            text = networkNotAvailableMessage,
            color = colorResource(R.color.text_color),
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            lineHeight = 17.sp
        )
        Spacer(modifier = Modifier.height(30.dp))
        // wrapContentWidth lets the button's width follow the label plus 30dp of padding on each
        // side. The border comes before the padding, so the outline encloses that padding, and its
        // 20dp corner radius is half of the 40dp height, which gives fully rounded ends.
        Box(
            modifier = Modifier
                .wrapContentWidth()
                .height(40.dp)
                .border(1.dp, Color.White, RoundedCornerShape(20.dp))
                .padding(horizontal = 30.dp)
                .customClickable { retry() },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(R.string.common_retry),
                color = colorResource(R.color.text_color),
                fontSize = 14.sp
            )
        }
    }
}

/**
 * Draws a poster card: a 2:3 image box with optional overlays stacked on it, then an optional
 * notice of fixed height below. Everything is optional except the image: empty or null strings
 * hide their parts, showRibbon gates the highlight ribbon, and showDescription gates the progress
 * line.
 */
@Composable
fun showTitledInfoCard(
    modifier: Modifier,
    titleFontSize: TextUnit,
    title: String,
    highlightTitle: String?,
    description: String?,
    notice: String?,
    tagName: String? = "",
    tagColorHex: String = "",
    showRibbon: Boolean = true,
    showDescription: Boolean = false,
    progress: Float? = 0f,
    viewEpisode: () -> Unit = {},
    modifierTestTag: String = "",
    titleTestTag: String = "",
    descTestTag: String = "",
    highlightTitleTestTag: String = "",
    progressBarTestTag: String = ""
) {
    Column(modifier = modifier) {
        // aspectRatio is width divided by height, so a card 150dp wide gets a 225dp tall image
        // box.
        Box(
            modifier = Modifier
                .testTag(modifierTestTag)
                .fillMaxWidth(1f)
                .aspectRatio(0.6666667f)
        ) {
            // Fills the box and is clipped to 4dp corners; children of a Box are drawn in order,
            // so every block after this one lies on top of it.
            NetworkImage(
                title,
                null,
                Modifier
                    .testTag(titleTestTag)
                    .fillMaxSize()
                    .clip(RoundedCornerShape(4.dp)),
                ContentScale.Crop
            )
            // Hidden when tagName is null or empty, which includes the default. The inner box has
            // the Box default top-start alignment, and its 10dp end padding narrows the space, so
            // a long tag is cut with an ellipsis 10dp before the right edge.
            if (!tagName.isNullOrEmpty()) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(end = 10.dp)
                ) {
                    Text(
                        text = tagName,
                        modifier = Modifier
                            .background(hexToColor(tagColorHex))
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
            // Dark panel at the bottom-left with only its top-end corner rounded, holding the
            // ribbon over the description; each text is limited to one line.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .clip(RoundedCornerShape(topStart = 0.dp, topEnd = 10.dp, bottomEnd = 0.dp, bottomStart = 0.dp))
                    .background(Color(0xFF1E1B16))
                    .padding(horizontal = 6.dp, vertical = 2.dp),
                verticalArrangement = Arrangement.spacedBy(2.dp)
            ) {
                // Needs both a non-empty highlightTitle and showRibbon; this ribbon is the only
                // part of the card that calls viewEpisode.
                if (!highlightTitle.isNullOrEmpty() && showRibbon) {
                    Text(
                        text = highlightTitle,
                        modifier = Modifier
                            .testTag(descTestTag)
                            .customClickable { viewEpisode() },
                        color = colorResource(R.color.viu_yellow),
                        fontSize = 10.sp,
                        lineHeight = 10.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
                // Shown whenever the text is non-empty; the showDescription flag has no effect on
                // it.
                if (!description.isNullOrEmpty()) {
                    Text(
                        text = description,
                        modifier = Modifier.testTag(highlightTitleTestTag),
                        color = colorResource(R.color.text_color),
                        fontSize = 10.sp,
                        lineHeight = 10.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
            // showDescription controls only the progress line. The 1dp line sits at the bottom of
            // an 8dp box clipped to 3dp corners, and a null progress is drawn as 0f, an empty
            // track.
            if (showDescription) {
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .height(8.dp)
                        .clip(RoundedCornerShape(3.dp))
                ) {
                    showProgressBar(
                        modifier = Modifier.align(Alignment.BottomStart),
                        progress = progress ?: 0f
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(4.dp))
        if (!notice.isNullOrEmpty()) {
            // Height of two lines of the notice text plus a small margin
            val doubleLineHeight = (titleFontSize.value + 2f).sp * 2
            // Converting sp to px and then to dp takes the user's font scale into account: a 12sp
            // title gives a 14sp line and 28sp for two lines, so 28dp plus 2dp is 30dp at scale 1,
            // but 38.4dp at scale 1.3.
            val density = LocalDensity.current
            val noticeHeight = with(density) { doubleLineHeight.toPx().toDp() } + 2.dp
            // The fixed height reserves two lines even for a one-line notice, so cards with
            // one-line and two-line notices get the same height; longer text is ellipsized at two
            // lines.
            Text(
                text = notice,
                modifier = Modifier
                    .testTag(progressBarTestTag)
                    .fillMaxWidth(1f)
                    .height(noticeHeight),
                color = colorResource(R.color.text_color),
                fontSize = titleFontSize,
                lineHeight = (titleFontSize.value + 2f).sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
    }
}

/**
 * Forces a left-to-right layout and hands every argument to ThemedContentBody without changing any
 * of them.
 */
@Composable
fun showThemedContent(
    modifier: Modifier,
    isErrorOccurred: Boolean,
    isListBarVisible: Boolean,
    isListBarHandleVisible: Boolean,
    isOffline: Boolean,
    isErrorVisible: Boolean,
    isLoading: Boolean,
    leftBarProgress: Float,
    rightBarProgress: Float,
    isListBarDragging: Boolean,
    onListBarClick: (Any) -> Unit,
    onListBarHandleDragEnd: (Any) -> Unit,
    onRightBarClick: () -> Unit
) {
    // The content is always laid out left to right
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        // Arguments are passed by position, in an order that differs from this function's own
        // parameters: isListBarDragging moves forward, and rightBarProgress comes before
        // leftBarProgress. Any edit has to follow ThemedContentBody's signature, not this one.
        ThemedContentBody(
            modifier,
            isErrorOccurred,
            isListBarVisible,
            isListBarHandleVisible,
            isListBarDragging,
            isOffline,
            isErrorVisible,
            isLoading,
            onRightBarClick,
            rightBarProgress,
            leftBarProgress,
            onListBarClick,
            onListBarHandleDragEnd
        )
    }
}

/**
 * Draws a 1dp gray track across the full width and fills part of it in yellow from the start edge.
 * progress is used as a width fraction, so 0.25 fills a quarter of the track.
 */
@Composable
fun showProgressBar(modifier: Modifier, progress: Float) {
    Box(
        modifier = modifier
            .fillMaxWidth(1f)
            .height(1.dp)
            .background(Color.Gray)
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth(progress)
                .fillMaxHeight(1f)
                .background(colorResource(R.color.viu_yellow))
        )
    }
}

/**
 * Full-screen black box with a centered message; the 15dp horizontal padding keeps wrapped lines
 * away from the screen edges.
 */
@Composable
fun showNoRelatedContent() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
            .padding(horizontal = 15.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(R.string.category_page_no_related_content),
            color = Color(0xFFCCCCCC),
            fontSize = 16.sp,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Dims whatever lies beneath it to 70% black and shows a message with one button. isOffline picks
 * the pair: a not-available text with a skip-to-next button, or a buffering-timeout text with a
 * retry button. Both buttons call retryAction.
 */
@Composable
fun showOfflineOrBufferingError(isVisible: Boolean, isOffline: Boolean, retryAction: () -> Unit) {
    // While it is not visible, nothing is composed, so the overlay neither draws nor takes
    // touches.
    if (!isVisible) {
        return
    }
    // The empty click handler catches taps on the dimmed area, so they do not reach the content
    // underneath the overlay.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.7f))
            .padding(horizontal = 20.dp)
            .clickable { },
        contentAlignment = Alignment.Center
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                text = if (isOffline) {
                    stringResource(R.string.Content_Not_Available)
                } else {
                    stringResource(R.string.video_buffering_timeout_dialog_desc)
                },
                modifier = if (isOffline) Modifier.testTag("shorts_player_content_offline_text") else Modifier,
                color = colorResource(R.color.text_color),
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(20.dp))
            // Test tags are set only in offline mode, and the button gets an empty tag otherwise.
            // The 18dp corner radius is half of the 36dp height, which gives fully rounded ends.
            Box(
                modifier = Modifier
                    .testTag(if (isOffline) "shorts_player_content_offline_skip_to_next_btn" else "")
                    .height(36.dp)
                    .border(1.dp, Color.White, RoundedCornerShape(18.dp))
                    .padding(horizontal = 25.dp)
                    .customClickable { retryAction() },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = if (isOffline) {
                        stringResource(R.string.micro_drama_skip_to_next)
                    } else {
                        stringResource(R.string.common_retry)
                    },
                    color = colorResource(R.color.text_color),
                    fontSize = 14.sp
                )
            }
        }
    }
}

/**
 * Fades from the full color at the top to the same color at zero alpha at the bottom; only alpha
 * changes along the gradient, not the RGB values.
 */
@Composable
fun showGradientBackground(modifier: Modifier, color: Color) {
    Box(
        modifier = modifier.background(
            Brush.verticalGradient(
                0f to color,
                1f to color.copy(alpha = 0f)
            )
        )
    )
}

/**
 * Draws no content of its own, only a rectangular drop shadow, with elevation as the blur radius
 * and radius as the spread. Color.Unspecified falls back to black.
 */
@Composable
fun showShadowBox(
    modifier: Modifier,
    shadowColor: Color,
    elevation: Dp,
    radius: Dp,
    yOffset: Boolean = false,
    xOffset: Boolean = false
) {
    // An unspecified shadow color falls back to black
    val color = if (shadowColor != Color.Unspecified) shadowColor else Color.Black
    // drawWithContent comes before dropShadow, so drawContent also draws the shadow, and the clip
    // below decides which sides the shadow may spill onto.
    Box(
        modifier = modifier
            .drawWithContent {
                // The clip always reaches one full size beyond the right and bottom edges, but
                // beyond the left and top only when xOffset or yOffset is set. For a 100x20 px box
                // with both flags false, the clip runs from (0,0) to (200,40), so the shadow shows
                // only to the right and below.
                clipRect(
                    left = if (xOffset) -size.width else 0f,
                    top = if (yOffset) -size.height else 0f,
                    right = size.width * 2,
                    bottom = size.height * 2
                ) {
                    this@drawWithContent.drawContent()
                }
            }
            .dropShadow(
                RoundedCornerShape(0.dp),
                Shadow(
                    radius = elevation,
                    spread = radius,
                    color = color
                )
            )
    ) {
    }
}

/**
 * The 40dp width is applied before the caller's modifier, and a fixed width holds, so a later
 * width from the caller cannot change it; height, background and the like still take effect.
 */
@Composable
fun showSpacer(modifier: Modifier = Modifier) {
    Box(
        modifier = Modifier
            .width(40.dp)
            .then(modifier)
    )
}

/**
 * Stacks the bookmark, share and subtitle buttons, each 40dp, with 30dp gaps between them, for
 * 180dp in all. The test tag comes before the caller's modifier, so the rail always keeps it.
 */
@Composable
fun showRightHandRail(
    modifier: Modifier = Modifier,
    mode: ShortsPlayerMode,
    subtitleEnabled: Boolean,
    onShareClick: () -> Unit,
    onBookmarkClick: () -> Unit,
    onSubtitleClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .testTag("shorts_player_right_hand_rail")
            .then(modifier)
    ) {
        IconButton(
            onClick = { onBookmarkClick() },
            modifier = Modifier
                .testTag("shorts_player_right_hand_rail_bookmark_btn")
                .size(40.dp),
            content = { BookmarkIcon(mode) }
        )
        Spacer(modifier = Modifier.height(30.dp))
        IconButton(
            onClick = { onShareClick() },
            modifier = Modifier
                .testTag("shorts_player_right_hand_rail_share_btn")
                .size(40.dp),
            content = { ShareIcon() }
        )
        Spacer(modifier = Modifier.height(30.dp))
        // When subtitleEnabled is false, the button is disabled and onSubtitleClick is not called;
        // the same flag is passed to SubtitleIcon.
        IconButton(
            onClick = { onSubtitleClick() },
            modifier = Modifier
                .testTag("shorts_player_right_hand_rail_subtitle_btn")
                .size(40.dp),
            enabled = subtitleEnabled,
            content = { SubtitleIcon(subtitleEnabled) }
        )
    }
}
