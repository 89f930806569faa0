/*
 * Renders one micro-drama VOD item. MicroDramaVodScreen collects the view model's state flows and
 * hands plain snapshots plus event callbacks to MicroDramaVodContent. The content derives
 * visibility flags from the controller, player, ad, VIP and parent-lock states, and builds one
 * shared PlayerState and several config objects. It stacks the player layer, the overlay layer, an
 * optional dim and a top title row inside a single Box. Nothing renders until the player is
 * prepared, and the lifecycle observers run only for the active item.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.gallelio.pad.R
import kotlinx.coroutines.flow.asStateFlow

@Composable
fun MicroDramaVodScreen(
    viewModel: MdVodItemViewModel,
    isActive: Boolean,
) {
    // Each flow is collected with lifecycle awareness, so collection pauses while the screen is
    // below its active lifecycle state.
    val uiState by viewModel.readOnlyUiState.collectAsStateWithLifecycle()
    val vodController by viewModel.vodController.state.collectAsStateWithLifecycle()
    val playerState by viewModel.playerStateFlow.collectAsStateWithLifecycle()
    // The manager states are exposed through asStateFlow, so this screen only reads them and never
    // writes them.
    val subtitleState by viewModel.subtitleManager.state.asStateFlow().collectAsStateWithLifecycle()
    val parentLockState by viewModel.parentLockManager.state.asStateFlow().collectAsStateWithLifecycle()
    val adState by viewModel.adManager.state.asStateFlow().collectAsStateWithLifecycle()
    val vipState by viewModel.vipManager.state.asStateFlow().collectAsStateWithLifecycle()
    val vcState by viewModel.contentRecorder.state.asStateFlow().collectAsStateWithLifecycle()
    // Keyed on viewModel, so the same callback instance is passed down until the view model itself
    // changes.
    val onEvent = remember(viewModel) { viewModel::onEvent }

    MicroDramaVodContent(
        isActive = isActive,
        uiState = uiState,
        vodController = vodController,
        playerState = playerState,
        subtitleState = subtitleState,
        parentLockState = parentLockState,
        adState = adState,
        vipState = vipState,
        vcState = vcState,
        onEvent = onEvent,
        playerEventCallback = viewModel.playerEventCallback,
        subtitleEventCallback = viewModel.subtitleEventCallback,
        parentLockEventCallback = viewModel.parentLockEventCallback,
        adEventCallback = viewModel.adEventCallback,
        vipEventCallback = viewModel.vipEventCallback,
    )
}

/**
 * Reads no view model. Every input arrives as a value, and every user action leaves through
 * onEvent or one of the per-feature callbacks.
 */
@Composable
fun MicroDramaVodContent(
    isActive: Boolean,
    uiState: VodItemUiState,
    vodController: VodControllerState,
    playerState: PlayerUiState2,
    subtitleState: SubtitleUiState,
    parentLockState: ParentLockUiState,
    adState: AdUiState,
    vipState: VipUiState,
    vcState: VcUiState,
    onEvent: (VodItemEvent) -> Unit,
    playerEventCallback: (PlayerEvent) -> Unit,
    subtitleEventCallback: (SubtitleEvent) -> Unit,
    parentLockEventCallback: (ParentLockEvent) -> Unit,
    adEventCallback: (AdEvent) -> Unit,
    vipEventCallback: (VipEvent) -> Unit,
) {
    val seriesInfo = vodController.seriesInfo
    val pLive = playerState.isLoading
    val isBuffering = playerState.isBuffering
    val subtitles = subtitleState.subtitles
    val isParentLocked = parentLockState.isParentLocked
    val loadAdError = adState.loadAdError
    val showAd = adState.showAd

    // Box is inline, so each return inside it exits the whole composable and leaves the box empty
    // from that point on.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // Until the player is prepared, nothing below composes, not even the observers.
        if (!playerState.isPrepared) return

        // Only the active item listens. Foreground changes forward their flag, audio-noisy and
        // screen-off callbacks both send Pause, and network restore sends Retry.
        if (isActive) {
            ForegroundObserver { onEvent(VodItemEvent.ForegroundChanged(it)) }
            AudioNoisyObserver { onEvent(VodItemEvent.Pause) }
            ScreenOffObserver { onEvent(VodItemEvent.Pause) }
            NetworkRestoredObserver { onEvent(VodItemEvent.Retry) }
        }

        // The observers above stay registered while a 50dp white spinner stands in for the missing
        // product detail.
        val product = uiState.productDetail
        if (product == null) {
            LoadingIndicator(size = 50.dp, color = Color.White)
            return
        }

        val isLandscape = isLandscape()
        val controlsVisible = vodController.controlsVisible
        val isDimmed = vodController.isDimmed

        // For example, if the controls are visible but an ad is showing, this is false.
        val showControls = controlsVisible && !showAd && !isDimmed && !playerState.isEnded
        // This requires showControls and then also no ad load error, no VIP-only gate, no parent
        // lock and no buffering.
        val showLoading = showControls && !loadAdError && !vipState.vipOnly && !isParentLocked && !isBuffering
        // Unlike the flags above, this ignores control visibility. It is true while either the
        // player or the product is loading, unless an ad or the parent lock is showing.
        val showToolbarLoading = (pLive || product.loadState == LoadState.LOADING) && !showAd && !isParentLocked

        val titleText = seriesInfo?.name ?: ""
        // A null total gives an empty series text. A total of 40 is formatted into the string
        // resource as "40".
        val productTotal = seriesInfo?.released_product_total
        val productNum =
            if (productTotal == null) "" else stringResource(R.string.product_total_num, productTotal.toString())

        // True only with two or more subtitles.
        val hasMultipleSubtitles = !subtitles.isEmpty() && subtitles.size > 1

        // Merges the raw player state with the derived flags and the action callbacks. The same
        // instance feeds both VodPlayerLayer and VodOverLayer, so the two layers agree on
        // visibility.
        val newPlayerState =
            PlayerState(
                playerState,
                true,
                showControls,
                showLoading,
                showToolbarLoading,
                isLandscape,
                titleText = titleText,
                seriesText = productNum,
                showPackageIcon = uiState.showPackIcon,
                showRating = uiState.showRating,
                packIconUrl = uiState.packIconUrl,
                favoriteState = vodController.favoriteState,
                hasMultipleSubtitles = hasMultipleSubtitles,
                onEvent = playerEventCallback,
                onVcAction = { onEvent(VodItemEvent.PlayPause) },
                onAddWatchlist = { onEvent(VodItemEvent.Bookmark) },
                onFullscreen = { onEvent(VodItemEvent.Fullscreen) },
                onExitFullscreen = { onEvent(VodItemEvent.ExitFullscreen) },
                onSubtitleClick = { subtitleEventCallback(SubtitleEvent.ShowSheet) },
                onShareClick = { onEvent(VodItemEvent.Share) },
            )

        VodPlayerLayer(
            uiState.player,
            uiState.release,
            uiState.playerActive,
            playerUiState = playerState,
            playerState = newPlayerState,
        )

        // Selecting an entry forwards both its index and the subtitle, and dismissing the sheet
        // sends HideSheet.
        val subtitleConfig =
            ViuSubtitleBottomSheetConfig(
                subtitleState.showSheet,
                isLandscape,
                stringResource(R.string.micro_drama_select_subtitle_bottomsheet_title),
                subtitleState.subtitles,
                subtitleState.selectedIndex,
                { index, subtitle -> subtitleEventCallback(SubtitleEvent.Select(index, subtitle)) },
                { subtitleEventCallback(SubtitleEvent.HideSheet) },
            )

        val parentLockConfig =
            ParentLockedConfig(
                isParentLocked,
                parentLockState.isKid,
                { parentLockEventCallback(ParentLockEvent.ExitApp) },
            )

        // The extra lambda reuses PlayPause as this config's playback action.
        val bufferingConfig =
            BufferingAdConfig(
                adState.adData,
                loadAdError,
                adEventCallback,
                { onEvent(VodItemEvent.PlayPause) },
            )

        val vipOnlyConfig =
            VipOnlyConfig(
                vipOnly = vipState.vipOnly,
                anonOrFree = vipState.anonOrFree,
                progress = vipState.trialProgress,
                onClickSubscribe = { vipEventCallback(VipEvent.Subscribe) },
            )

        val imaConfig = ImaConfig(vcState.title, vcState.message, vcState.enabled)

        // This is false only when the player and the product are both loading. For example, with
        // buffering true, pLive true and LOADING, the result is false. With pLive false, it is
        // true.
        val showBuffering = (!pLive || product.loadState != LoadState.LOADING) && isBuffering

        // The back lambda checks backHandlerEnabled again when it is called, so a stale callback
        // cannot send ExitFullscreen.
        VodOverLayer(
            newPlayerState,
            subtitleConfig,
            parentLockConfig,
            bufferingConfig,
            vipOnlyConfig,
            imaConfig,
            showBuffering,
            uiState.backHandlerEnabled,
            { if (uiState.backHandlerEnabled) onEvent(VodItemEvent.ExitFullscreen) },
        )

        // Dim the player while the controller asks for it
        if (isDimmed) {
            // Drawn after VodOverLayer, so the 40% black layer covers the overlays but stays under
            // the title row that follows.
            Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.4f)))
        }

        // Top padding is the status bar inset plus 4dp, so the row clears the status bar. Because
        // it is composed last, it sits above the dim layer.
        Row(
            modifier =
                Modifier
                    .align(Alignment.TopCenter)
                    .padding(
                        start = 16.dp,
                        top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding() + 4.dp,
                        end = 16.dp,
                    ).fillMaxWidth(),
        ) {
            // Takes the remaining row width. The last flag stays true while dimmed, so the title
            // remains visible when the controls hide for dimming.
            EpisodeTitleBar(
                Modifier.weight(1f, fill = true).padding(end = 8.dp),
                stringResource(R.string.common_episode, product.episodeNumber),
                !showAd,
                showControls || isDimmed,
            )

            // The icon's height is 3.5% of the row's maximum height constraint, and it is shown
            // only when the pack icon is enabled and no ad is playing.
            WatermarkIcon(
                Modifier
                    .testTag("shorts_player_watermark_icon")
                    .padding(start = 8.dp, end = 8.dp)
                    .fillMaxHeight(0.035f),
                uiState.showPackIcon && !showAd,
                uiState.packIconUrl,
            )
        }
    }
}
