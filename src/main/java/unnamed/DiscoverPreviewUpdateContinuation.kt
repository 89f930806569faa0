/*
 * Coroutine body that switches the discover preview to the item at index. It always records the
 * page index first. Only when the index is valid and no resume is pending does it copy the item
 * into the UI state and fill the analytics bean. It then configures subtitles, parental lock, ads,
 * the VIP snapshot and watch-time tracking, prepares the player, sets pendingResume and launches
 * PreviewLoadCoroutine. create and invoke build a fresh instance for every call, so each run
 * starts without leftover state.
 */
package unnamed


import kotlinx.coroutines.CoroutineScope
import com.dratatix.tv.lib.domain.micro_drama.ProductDetail
import com.dratatix.tv.lib.domain.micro_drama.Subtitle
import com.gallelio.tracking.bean.VideoGTMBean
import kotlin.Unit
import kotlin.jvm.functions.Function2

class DiscoverPreviewUpdateContinuation(
    val viewModel: MicroDramaItemViewModel,
    val index: Int,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope?, Continuation<Unit>?, Any?> {
    /**
     * Builds a new instance with the same viewModel and index. The incoming value, the
     * CoroutineScope, is not kept.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return DiscoverPreviewUpdateContinuation(
            viewModel,
            index,
            completion as Continuation<Any?>
        ) as Continuation<Unit>
    }

    /**
     * Creates a fresh instance for this scope and continuation and runs it at once with Unit as
     * the resumed result.
     */
    override fun invoke(p1: CoroutineScope?, p2: Continuation<Unit>?): Any? {
        return (create(
            value = p1 as Any?,
            completion = p2 as Continuation<*>
        ) as DiscoverPreviewUpdateContinuation).invokeSuspend(result = Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        // Rethrows if the coroutine was resumed with a failure, before any state is touched.
        ResultKt.throwOnFailure(result)
        // Assigned before the bounds check, so currentPageIndex changes even when the rest is skipped.
        viewModel.currentPageIndex = Integer.valueOf(index)
        // The discover state is read once. items is a fixed snapshot for the rest of this body.
        val discoverState = FlowWrappers.readOnly(viewModel.discoverController.state).source.value
        val items = discoverState.discoverList
        // All updates are skipped when the list is empty, the index is out of range, or
        // pendingResume is already true. pendingResume is set at the end of this block, so later
        // runs do nothing while it stays true.
        if (items.isNotEmpty() && index in items.indices && !viewModel.pendingResume) {
            val discoverItem = items[index]
            val currentItem: ProductDetail = discoverItem.product
            val vip = viewModel.vipOnlyController
            val ads = viewModel.adController
            val uiState = viewModel.uiState
            val currentUiState = uiState.value
            // The first UI update changes only productDetail and bookmarkState. Later updates
            // re-read uiState.value, so each one builds on the previous one.
            val updatedUiState = currentUiState.copy(
                productDetail = discoverItem, bookmarkState = discoverItem.bookmarkState
            )
            uiState.updateState(null, updatedUiState)
            val analytics = viewModel.analyticsInfo
            // Normally the index assigned above; 1 applies only when currentPageIndex is null.
            val idx = viewModel.currentPageIndex ?: 1
            val bean: VideoGTMBean = analytics.gtmBean
            bean.videoUrl = discoverItem.streamUrl ?: ""
            analytics.isPlaybackStarted = true
            bean.contentLevel = ValueText.of(currentItem.user_level)
            bean.productId = currentItem.micro_drama_product_id ?: ""
            bean.seriesId = currentItem.micro_drama_series_id ?: ""
            bean.seriesName = currentItem.name ?: ""
            bean.episodeNo = ValueText.of(currentItem.episode_no)
            bean.episodeThumbnailUrl = currentItem.thumbnail_url ?: ""
            bean.seriesThumbnailUrl = currentItem.thumbnail_url ?: ""
            bean.videoType = "preview"
            bean.playlistOrder = ValueText.of(idx)
            bean.playMode = "online"
            bean.cpName = currentItem.cp_name ?: ""
            bean.itemModelType = currentItem.item_type ?: ""
            bean.itemPosition = currentItem.item_position ?: ""
            bean.needContentWindow = "false"
            bean.contentGroup = "Shorts - For You"
            bean.screenGroup = "shorts/for-you"
            bean.screenModel = "portrait"
            // An existing session id is kept. A new id is generated only when the current one is
            // empty.
            if (bean.videoSessionId.length == 0) {
                bean.videoSessionId = ViewUtils.generateInstanceId()
            }
            viewModel.currentVideoId = discoverItem.streamUrl
            val subtitleList: List<Subtitle>? = currentItem.subtitle
            if (subtitleList != null) {
                viewModel.subtitleController.setSubtitles(subtitleList)
            }
            val lockCtrl = viewModel.parentLockController
            // A missing lock flag counts as 0, so only an explicit 1 makes isLimited or
            // isCompulsory true.
            val limited = currentItem.is_parental_lock_limited ?: 0
            val isLimitedFlag = if (limited == 1) true else false
            val compulsory = currentItem.is_parental_lock_compulsory ?: 0
            val isCompulsoryFlag = if (compulsory == 1) true else false
            lockCtrl.isLimited = isLimitedFlag
            lockCtrl.isCompulsory = isCompulsoryFlag
            // When the gate is enabled and the item is limited but the gate does not allow its
            // compulsory value, compulsory is switched off.
            if (FeatureGate.isEnabled() && lockCtrl.isLimited && !FeatureGate.allows(lockCtrl.isCompulsory)) {
                lockCtrl.updateCompulsory(isCompulsory = false)
            }
            val adConfig = currentItem.ad_stuff
            // Ad custom params are rebuilt only when the item carries ad_stuff. Otherwise the ad
            // controller is not called here.
            if (adConfig != null) {
                ads.buildCustomParams(
                    adStuff = adConfig,
                    episodeNo = currentItem.episode_no,
                    mdFreeUntilN = currentItem.md_free_until_n,
                    adTargetingParams = AdTargetingParams(
                        seriesId = currentItem.micro_drama_series_id,
                        productId = currentItem.micro_drama_product_id,
                        ottCate = currentItem.ott_cate,
                        cpName = currentItem.cp_name
                    )
                )
            }
            vip.updateSnapshot(
                snapshotUrl = currentItem.intro_snapshot_url,
                episodeNo = currentItem.episode_no,
                mdFreeUntilN = currentItem.md_free_until_n,
                userLevel = currentItem.user_level
            )
            viewModel.watchTimeTracker.track(
                classification = currentItem.classification,
                contentAdvisory = currentItem.content_advisory,
            )
            // Re-reads uiState.value, so the product and bookmark update above is kept when
            // watermarkUrl is added.
            uiState.updateState(null, (uiState.value.copy(watermarkUrl = currentItem.watermark_url)))
            val introUrl = currentItem.intro_snapshot_url
            if (introUrl != null) {
                // hasFrame is true when firstFramePic is null or empty. The intro snapshot
                // replaces the frame picture only in that case.
                val hasFrame = uiState.value.firstFramePic?.isEmpty() ?: true
                if (hasFrame) {
                    // Example: ads enabled and VIP not unlocked gives restricted true. The picture
                    // is then hidden (isFramePicDisplay false) and a black overlay is shown
                    // instead. In every other case the picture is displayed with no overlay.
                    val restricted = ads.isEnabled() && !vip.isUnlocked()
                    val showPic = !restricted
                    uiState.updateState(null, uiState.value.copy(
                        firstFramePic = introUrl,
                        isFramePicDisplay = showPic,
                        isFrameBlackOverlay = !showPic
                    ))
                }
            }
            // The player is prepared before pendingResume is set. The loader runs in the view
            // model scope, so it is tied to the view model rather than to this coroutine.
            viewModel.playerController.prepare()
            viewModel.pendingResume = true
            CoroutineBuilders.launch(
                scope = ViewModelScopeKt.getViewModelScope(viewModel),
                block = PreviewLoadCoroutine(viewModel, null)
            )
        }
        // Returns Unit whether or not the item was applied. Nothing in this body suspends.
        return Unit
    }
}
