/*
 * Composes the subtitle sheet screen over a full-size box, drawing nothing unless the player is
 * ready and the sheet is visible. The caller's raw UI states are folded into derived flags and
 * then into per-section state objects. One PlayerState object feeds both the bottom sheet content
 * and the selection sheet. Each user callback becomes a typed action sent out through one of the
 * six action lambdas.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dratatix.tv.lib.domain.micro_drama.ProductDetail
import com.gallelio.pad.R

/**
 * onRefresh carries PlayerAction, onSelected BookmarkAction, onClosed SubtitleAction, onRetry
 * ParentLockAction, onShare AdAction and onDismiss VipOnlyAction.
 */
@Composable
fun SubtitleSelectSheet(
    isVisible: Boolean,
    showPlaybackEffects: Boolean,
    discoverState: DiscoverControllerUiState,
    productDetail: DiscoverItemUiState,
    playerState: PlayerUiState,
    subtitleState: SubtitleState,
    foregroundState: ForegroundState,
    adState: AdState,
    vipOnlyState: VipOnlyUiState,
    subtitleInfo: SubtitleInfoUiState,
    onRefresh: (PlayerAction) -> Unit,
    onSelected: (BookmarkAction) -> Unit,
    onClosed: (SubtitleAction) -> Unit,
    onRetry: (ParentLockAction) -> Unit,
    onShare: (AdAction) -> Unit,
    onDismiss: (VipOnlyAction) -> Unit,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // When either is false the box stays empty and none of the effects below are registered.
        if (playerState.isReady && isVisible) {
            // 播放相关的副作用监听
            if (showPlaybackEffects) {
                // Forwards raw player events unchanged; the three effects below map pause, resume
                // and stop to fixed actions.
                PlayerEventEffect { onRefresh(it) }
                PlayerPauseEffect { onRefresh(PlayerAction.Pause) }
                PlayerResumeEffect { onRefresh(PlayerAction.Resume) }
                PlayerStopEffect { onRefresh(PlayerAction.Stop) }
            }

            val isLandscape = isLandscapeMode()

            // 广告相关状态
            val shouldShowAdSection = adState.isShowing

            // True when no ad is showing and playback has not ended, e.g. mid-episode with no ad.
            val isPlayerEmpty = !shouldShowAdSection && !playerState.isPlaybackEnded

            // 是否显示VIP-only覆盖层
            val shouldShowVipOnly = discoverState.isFocusModel &&
                !playerState.isLoading &&
                !adState.isAdPlaying &&
                !vipOnlyState.isShowVipOnly &&
                !foregroundState.isSmallWindowMode &&
                !playerState.isPremium

            // 是否显示选择分辨率/字幕区域
            val shouldShowSelectResolutionSection = playerState.isLoggedIn &&
                !shouldShowAdSection &&
                !foregroundState.isSmallWindowMode

            // 当前视频的ProductDetail
            val productDetailData: ProductDetail? = productDetail.product?.product

            val hasSubtitle = subtitleState.subtitleList.isNotEmpty()
            // A single subtitle gives false, so only two or more subtitles set this flag.
            val hasMultipleSubtitles = hasSubtitle && subtitleState.subtitleList.size > 1

            // Positional arguments bind in declaration order, so their order must match
            // PlayerState's constructor. shouldShowVipOnly, passed here, needs focus mode and is
            // false while loading, while an ad plays, when the overlay is already showing, in
            // small-window mode or for premium players.
            val sheetPlayerState = PlayerState(
                playerState,
                false,
                isPlayerEmpty,
                shouldShowVipOnly,
                shouldShowSelectResolutionSection,
                isLandscape,
                productDetailData,
                isFullScreen = false,
                // Bookmark状态
                isBookmarked = productDetail.isBookmarked,
                bookmarkCount = productDetail.bookmarkCount,
                bookmarkState = productDetail.bookmarkState,
                hasMultipleSubtitles = hasMultipleSubtitles,
                onBookmark = onSelected,
                onRetryClick = { onRefresh(PlayerAction.Retry) },
                onRetryAdSectionClick = { onRefresh(PlayerAction.RetryAdSection) },
                onAdSectionShareClick = { onRefresh(PlayerAction.ShareAdSection) },
                onAdSectionBackClick = { onRefresh(PlayerAction.BackFromAdSection) },
                onVipOnlyClose = { onRefresh(PlayerAction.CloseVipOnly) },
                onSubtitleClick = { onClosed(SubtitleAction.Show) },
            )

            // showPlaybackEffects is passed as true here regardless of this composable's own flag.
            SubtitleBottomSheetContent(
                firstFramePic = productDetail.firstFramePic,
                isFramePicDisplay = productDetail.isFramePicDisplay,
                isFrameBlackOverlay = productDetail.isFrameBlackOverlay,
                showPlaybackEffects = true,
                playerUiState = playerState,
                state = sheetPlayerState,
            )

            // Selecting a subtitle emits Select with its index and item; dismissing emits Dismiss,
            // both via onClosed.
            val subtitleBottomSheetState = SubtitleBottomSheetState(
                visible = subtitleState.isVisible,
                isLandscape = isLandscape,
                title = AppStrings.get(R.string.micro_drama_select_subtitle_bottomsheet_title),
                subtitles = subtitleState.subtitleList,
                selectedIndex = subtitleState.selectedIndex,
                onSelected = { index, subtitle -> onClosed(SubtitleAction.Select(index, subtitle)) },
                onDismiss = { onClosed(SubtitleAction.Dismiss) }
            )

            // Back from the parental lock screen is reported as ParentLockAction.Back through
            // onRetry.
            val parentLockedState = ParentLockedState(
                isSmallWindowMode = foregroundState.isSmallWindowMode,
                isParentalLockCompulsory = foregroundState.isParentalLockCompulsory,
                onBackClick = { onRetry(ParentLockAction.Back) }
            )

            // onShare is passed straight through; the fourth argument is a positional null.
            val adSectionState = AdSectionState(
                adConfig = adState.adConfig,
                isAdPlaying = adState.isAdPlaying,
                onShareClick = onShare,
                null
            )

            // Overlay visibility follows vipOnlyState directly, independent of the
            // shouldShowVipOnly flag computed above.
            val vipOnlyOverlayState = VipOnlyOverlayState(
                visible = vipOnlyState.isShowVipOnly,
                isPremiumPlus = vipOnlyState.isPremiumPlus,
                overlayPic = vipOnlyState.overlayPic,
                alpha = vipOnlyState.backgroundAlpha,
                onBackClick = { onDismiss(VipOnlyAction.Back) }
            )

            val sheetSubtitleInfo = SubtitleInfo(
                videoTitle = subtitleInfo.videoTitle,
                episodeNumberless = subtitleInfo.episodeNumberless,
                episodeNumber = subtitleInfo.episodeNumber
            )

            // True only for a premium player who is not logged in; it is passed as the sheet's
            // status.
            val shouldShowContinueButton = playerState.isPremium && !playerState.isLoggedIn

            // Receives the same sheetPlayerState as the content above; Refresh carries the current
            // productDetail item.
            SubtitleSelectionSheet(
                state = sheetPlayerState,
                playerStatsState = subtitleBottomSheetState,
                playerParentLockedState = parentLockedState,
                adSectionState = adSectionState,
                vipOnlyOverlayState = vipOnlyOverlayState,
                subtitleInfo = sheetSubtitleInfo,
                status = shouldShowContinueButton,
                isProductUnavailable = productDetail.isProductUnavailable,
                onRefresh = { onRefresh(PlayerAction.Refresh(productDetail)) }
            )
        }
    }
}
