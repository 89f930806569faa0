/*
 * Builds the Compose overlay of a short-video series screen: a full-size video player, with a
 * bottom panel above it that holds a series intro card and an episode-select bar. SeriesIntroPanel
 * reads one SeriesUiState and its playerState, stacks ShortsVideoPlayer under SeriesDetailContent
 * in a Box, and hands the state's callbacks down. A tap on the video surface calls onClose, taps
 * on the intro card call onBack, and the bar calls onSelectEpisode. The panel is gated twice, by
 * isSeriesOpen through VisibilityContainer and then by isDetailVisible for the intro card.
 * Orientation changes sizes, font sizes and where the watch button sits.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dratatix.tv.lib.domain.micro_drama.ProductDetail
import com.gallelio.pad.R

// title, subtitle and onClose are accepted but not used here.
@Composable
fun SeriesDetailContent(
    modifier: Modifier,
    isLandscape: Boolean,
    isSeriesOpen: Boolean,
    isDetailVisible: Boolean,
    title: String?,
    subtitle: String?,
    detail: ProductDetail?,
    playerMode: ShortsPlayerMode,
    isFullScreen: Boolean,
    onBack: () -> Unit,
    onSelectEpisode: () -> Unit,
    onPlayEpisode: () -> Unit,
    onExpand: () -> Unit,
    onClose: () -> Unit,
) {
    VisibilityContainer(isSeriesOpen, modifier) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // The intro card is shown only when isDetailVisible is true, but the episode bar below
            // it is drawn whenever the container is shown.
            if (isDetailVisible) {
                SeriesIntroCard(
                    modifier = Modifier.fillMaxWidth(),
                    isLandscape = isLandscape,
                    detail = detail,
                    onClick = onBack,
                )
            }
            // EpisodeSelectRow applies this clickable after its own width and black background, so
            // the whole full-width strip is the tap target, including the black margin around the
            // inner row.
            EpisodeSelectRow(modifier = Modifier.clickable { onSelectEpisode() })
        }
    }
}

@Composable
fun SeriesIntroPanel(
    state: SeriesUiState,
    modifier: Modifier,
) {
    // The player is taken from playerState once per composition and is used only by the seek
    // callback.
    val playerState = state.playerState
    val player = playerState.player
    // Children draw in order, so the player sits underneath and SeriesDetailContent is layered on
    // top of it at the bottom.
    Box(modifier = Modifier.fillMaxSize()) {
        // The arguments are positional: the flags and progress values come from state and
        // playerState, a seek sends the position straight to player.seekTo, and seeking changes
        // and play toggles go back to the state.
        ShortsVideoPlayer(
            Modifier.fillMaxSize().pointerInput(Unit) {
                detectTapGestures(onTap = { state.onClose() })
            },
            state.isDetailVisible,
            state.isLandscape,
            state.isSeriesOpen,
            state.isControlsVisible,
            state.isLoading,
            playerState.isPlaying,
            playerState.progress,
            playerState.bufferedProgress,
            playerState.isBuffering,
            { player.seekTo(it) },
            { state.onSeekingChanged(it) },
            { state.onTogglePlay() },
        )
        // The caller's modifier comes after align, so it can add padding or size but cannot move
        // the panel off the bottom center.
        SeriesDetailContent(
            modifier = Modifier.align(Alignment.BottomCenter).then(modifier),
            isLandscape = state.isLandscape,
            isSeriesOpen = state.isSeriesOpen,
            isDetailVisible = state.isDetailVisible,
            title = state.title,
            subtitle = state.subtitle,
            detail = state.detail,
            playerMode = state.playerMode,
            isFullScreen = state.isFullScreen,
            onBack = state.onBack,
            onSelectEpisode = state.onSelectEpisode,
            onPlayEpisode = state.onPlayEpisode,
            onExpand = state.onExpand,
            onClose = state.onClose,
        )
    }
}

@Composable
fun EpisodeSelectRow(
    modifier: Modifier
) {
    Box(modifier = Modifier.fillMaxWidth().background(Color.Black).then(modifier)) {
        // The inner row draws a dark rounded fill with 9 dp padding inside the black strip. The
        // test tags on it and its icons are the hooks used to find these nodes in UI tests.
        Row(
            modifier = Modifier
                .testTag("shorts_player_series_detail_container")
                .fillMaxWidth()
                .background(Color(0xFF1E1B16), RoundedCornerShape(4.dp))
                .padding(9.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(R.drawable.btn_download_grid),
                contentDescription = null,
                modifier = Modifier
                    .testTag("shorts_player_series_detail_select_eps_button")
                    .size(24.dp),
                tint = colorResource(R.color.text_color),
            )
            Text(
                text = stringResource(R.string.micro_drama_vod_select_episodes_button),
                modifier = Modifier.padding(start = 9.dp),
                color = colorResource(R.color.text_color),
                fontSize = 14.sp,
            )
            // The weighted spacer takes all the free width, which pushes the up arrow to the far
            // end of the bar.
            Spacer(modifier = Modifier.weight(1f))
            Icon(
                imageVector = Icons.Filled.KeyboardArrowUp,
                contentDescription = null,
                modifier = Modifier.testTag("shorts_player_series_detail_expand_arrow_icon"),
                tint = colorResource(R.color.text_color),
            )
        }
    }
}

@Composable
fun ContentBox(
    modifier: Modifier
) {
    // Emits an empty Box that only carries the given modifier, so it affects layout but has no
    // content.
    Box(modifier = modifier)
}

@Composable
fun SeriesTitleRow(
    modifier: Modifier,
    isLandscape: Boolean,
    title: String?,
    subtitle: String?,
    onClick: () -> Unit
) {
    // The whole column is clickable, so the title, the subtitle and the arrow button all lead to
    // the same onClick.
    Column(modifier = modifier.clickable { onClick() }) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f, fill = false) lets a long title shrink and end with an ellipsis while
            // keeping the arrow in view. A short title keeps its natural width, so the arrow sits
            // right after the text.
            Text(
                text = title ?: "",
                modifier = Modifier
                    .testTag("shorts_player_series_title")
                    .weight(1f, fill = false),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(
                    color = colorResource(R.color.text_color),
                    fontSize = 16.sp,
                    shadow = Shadow(color = Color.Black, offset = Offset(4f, 4f), blurRadius = 8f),
                    lineHeight = 24.sp,
                ),
            )
            Spacer(modifier = Modifier.width(2.dp))
            // The button is 24 dp with 6 dp padding on each side, which leaves 12 dp inside. Its
            // click calls the same onClick as the column.
            PainterIconButton(
                Modifier.size(24.dp).padding(6.dp),
                painterResource(R.drawable.bg_arrow_right_small),
                12.dp,
                Color.White,
                { onClick() },
            )
        }
        Spacer(modifier = Modifier.height(2.dp))
        // A null subtitle becomes an empty line. Landscape uses 12 sp text on 16 sp lines, and
        // portrait uses 14 sp text on 18 sp lines.
        Text(
            text = subtitle ?: "",
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(
                color = colorResource(R.color.text_color),
                fontSize = if (isLandscape) 12.sp else 14.sp,
                shadow = Shadow(color = Color.Black, offset = Offset(4f, 4f), blurRadius = 8f),
                lineHeight = if (isLandscape) 16.sp else 18.sp,
            ),
        )
    }
}

@Composable
fun SeriesSection(
    modifier: Modifier,
    state: SeriesUiState,
) {
    // Tapping the title row calls state.onExpand, not onBack.
    VisibilityContainer(state.isSeriesOpen, modifier) {
        SeriesTitleRow(
            modifier = Modifier.fillMaxWidth(),
            isLandscape = state.isLandscape,
            title = state.title,
            subtitle = state.subtitle,
            onClick = state.onExpand,
        )
    }
}

/**
 * Takes no click callback. Its colour depends only on isSelected: viu_yellow when selected,
 * otherwise text_color.
 */
@Composable
fun ChipButton(
    modifier: Modifier,
    visible: Boolean,
    isSelected: Boolean,
    text: String,
) {
    // Empty click handler keeps taps from passing through.
    VisibilityContainer(visible, Modifier.clickable {}.then(modifier)) {
        Text(
            text = text,
            color = colorResource(if (isSelected) R.color.viu_yellow else R.color.text_color),
        )
    }
}

@Composable
fun ForYouWatchButton(modifier: Modifier) {
    // The label is centered within the 40 dp outlined pill that SeriesIntroCard passes in.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Text(
            text = stringResource(R.string.micro_drama_home_for_you_watch_button),
            color = colorResource(R.color.viu_yellow),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}

@Composable
fun SeriesIntroCard(
    modifier: Modifier,
    isLandscape: Boolean,
    detail: ProductDetail?,
    onClick: () -> Unit,
) {
    // With no detail, only an empty Box with the caller's modifier is emitted. The early return
    // skips building any of the content that reads detail.
    if (detail == null) {
        Box(modifier = modifier)
        return
    }
    // One modifier serves both layouts: full width in landscape and a fixed 200 dp in portrait.
    // The corner radius of 20 dp is half of the 40 dp height, so the ends are fully rounded.
    val watchButtonModifier = Modifier
        .testTag("shorts_player_watch_series_btn")
        .then(if (isLandscape) Modifier.fillMaxWidth() else Modifier.width(200.dp))
        .height(40.dp)
        .border(1.dp, Color(0xFF998F7F), RoundedCornerShape(20.dp))
        .background(Color.Transparent)
        .noRippleClickable { onClick() }
    Column(modifier = modifier) {
        // In portrait the whole row gets a translucent rounded backing and a click handler. In
        // landscape the row is bare, and only the poster, the title and the synopsis handle taps.
        val introModifier = if (isLandscape) {
            Modifier
        } else {
            Modifier
                .clip(RoundedCornerShape(4.dp))
                .background(Color.Black.copy(alpha = 0.2f))
                .padding(6.dp)
                .noRippleClickable { onClick() }
        }
        Row(
            modifier = Modifier
                .testTag("shorts_player_series_intro")
                .fillMaxWidth()
                .then(introModifier),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The poster is 40 by 60 dp in landscape and 32 by 48 dp in portrait, so it keeps a
            // 2:3 shape in both.
            PosterImage(
                Modifier
                    .testTag("shorts_player_series_intro_series_poster")
                    .size(if (isLandscape) 40.dp else 32.dp, if (isLandscape) 60.dp else 48.dp)
                    .noRippleClickable { onClick() },
                detail.thumbnail_url,
            )
            Spacer(modifier = Modifier.width(10.dp))
            // weight(1f) gives the text column whatever width is left after the poster and its 10
            // dp gap, and in portrait also after the 20 dp gap and the 200 dp button.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = detail.name ?: "",
                    modifier = Modifier
                        .testTag("shorts_player_series_intro_series_title")
                        .noRippleClickable { onClick() },
                    color = colorResource(R.color.text_color),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = LocalTextStyle.current.copy(textAlign = TextAlign.Start),
                )
                Spacer(modifier = Modifier.height(6.dp))
                // A null description becomes an empty line. Landscape allows two lines here
                // because the watch button moves below the row.
                Text(
                    text = detail.description ?: "",
                    modifier = Modifier
                        .testTag("shorts_player_series_intro_series_synopsis")
                        .noRippleClickable { onClick() },
                    color = colorResource(R.color.text_color),
                    fontSize = if (isLandscape) 12.sp else 14.sp,
                    lineHeight = if (isLandscape) 16.sp else 18.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = if (isLandscape) 2 else 1,
                    style = LocalTextStyle.current.copy(textAlign = TextAlign.Start),
                )
            }
            // In portrait the watch button sits at the end of the intro row, after a 20 dp gap.
            if (!isLandscape) {
                Spacer(modifier = Modifier.width(20.dp))
                ForYouWatchButton(watchButtonModifier)
            }
        }
        // In landscape the watch button goes on its own full-width line, 16 dp below the row.
        if (isLandscape) {
            Spacer(modifier = Modifier.height(16.dp))
            ForYouWatchButton(watchButtonModifier)
        }
    }
}
