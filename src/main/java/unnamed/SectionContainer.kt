/*
 * Shows one player section as a full-size Box; Box stacks its children in call order, so the
 * tooltip and subtitle sheet, placed last, draw above the header, controls and footer.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object SectionContainer {
    @JvmStatic
    @Composable
    fun SectionItem(
        section: PlayerState,
        moreVideosData: ViuSubtitleBottomSheetConfig,
        playbackSpeedData: ParentLockedConfig,
        tooltip: TooltipState,
        playForwardBackward: ComposeContentState,
        playQuality: PlayQualityState,
        isControlsVisible: Boolean,
        isSkipButtonEnable: Boolean,
        onSkipIntro: () -> Unit
    ) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // Shared by header and footer: start and end insets are 16.dp when section.isCompact
            // and 32.dp otherwise, with 24.dp at the bottom either way.
            val padding =
                Modifier.padding(
                    start = if (section.isCompact) 16.dp else 32.dp,
                    end = if (section.isCompact) 16.dp else 32.dp,
                    bottom = 24.dp,
                )
            ShortsSeriesDetailUi.Header(section, padding)
            PlayQualityUi.Content(playQuality)
            PlayForwardBackwardUi.Content(playForwardBackward)
            PlaybackSpeedUi.Content(playbackSpeedData)
            // Only the footer is aligned explicitly, to the bottom center at full width; children
            // without their own alignment sit at the Box's center.
            ShortsSeriesDetailUi.Footer(Modifier.fillMaxWidth().align(Alignment.BottomCenter).then(padding), section)
            PlayerComponents.SkipIntroButton(isControlsVisible, isSkipButtonEnable, { onSkipIntro() })
            TooltipUi.Content(tooltip)
            ViuSubtitleBottomSheetKt.SubtitleBottomSheet(moreVideosData)
        }
    }
}
