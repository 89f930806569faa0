/*
 * Forwards events from the shared FlowEventBus stream to a DiscoverItemViewModel: collect
 * subscribes one FlowEventEmitter, which reacts by event type. Video exits are tracked,
 * destination changes update the home-tab flag and may call onTabVisible, parent-lock clicks
 * become ParentLockedEvent, and seek requests restore playback on the view model's player.
 * Tracking, onTabVisible and seeking run only while viewModel.isVisible. The handler calls sit in
 * try blocks that print exceptions, so a failing handler does not end collection.
 */
package unnamed

import com.gallelio.pad.R
import kotlinx.coroutines.flow.FlowCollector

/**
 * 收集 FlowEventBus 中的事件
 */
class FlowEventBusCollector(
    private val viewModel: DiscoverItemViewModel
) {

    private val flowEventBus = FlowEventBus.eventStream

    /**
     * Suspends in the caller's coroutine and handles events one at a time, in order, until
     * collection ends.
     */
    suspend fun collect() {
        flowEventBus.flow.collect(FlowEventEmitter(viewModel))
    }

    /**
     * Flow 事件发射器
     */
    class FlowEventEmitter(
        private val viewModel: DiscoverItemViewModel
    ) : FlowCollector<ForYouEvent> {

        override suspend fun emit(value: ForYouEvent) {
            when (value) {
                is ForYouEvent.VideoExit -> {
                    val isDuringBanner = value.isDuringBanner
                    if (viewModel.isVisible) {
                        try {
                            ShortsVideoTracker.trackVideoExit(viewModel.analyticsInfo, isDuringBanner)
                        } catch (eTracker: Exception) {
                            eTracker.printStackTrace()
                        }
                    }
                }

                is ForYouEvent.DestinationChanged -> {
                    try {
                        // 当前页面是否为短剧首页
                        val isHomeTab = value.destinationId == R.id.microDramaHomeFragment
                        // Stored on every destination change, even while the view model is not
                        // visible.
                        viewModel.isHomeTab = isHomeTab
                        if (viewModel.isVisible && isHomeTab) {
                            viewModel.onTabVisible()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                is ForYouEvent.OnParentLockClicked -> {
                    try {
                        viewModel.eventSink(
                            DiscoverItemEvent.ParentLockedEvent(value.isUnlocked)
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                is ForYouEvent.OnForYouSeekFromVod -> {
                    val productId = value.productId
                    val seekTo = value.seekTo
                    try {
                        // 只在可见且 productId/progress 有效时还原进度
                        if (viewModel.isVisible
                            && !productId.isNullOrEmpty()
                            && seekTo != null
                        ) {
                            // 仅当 ViewModel 中的短剧 productId 与事件一致时才还原
                            val currentProductId = viewModel.uiState.value.productDetail
                                ?.product
                                ?.micro_drama_product_id
                            if (currentProductId == productId) {
                                val player = viewModel.player
                                // Skipped when duration is not positive. The target keeps at least
                                // mdMinRemainingProgress*1000 before the end. For example, with
                                // duration 60000, a minimum of 5 and seekTo 30000, it seeks to
                                // 30000. With seekTo 58000, the remaining 2000 is not above 5000,
                                // so it seeks to 55000. It does the same when seekTo is at or past
                                // the duration.
                                if (player != null && player.duration > 0L) {
                                    // 剩余进度不足最小剩余进度时，跳到距结尾最小剩余进度处
                                    player.seekTo(
                                        if (player.duration > seekTo
                                            && player.duration - seekTo > SyncConfig.mdMinRemainingProgress * 1000
                                        ) {
                                            seekTo
                                        } else {
                                            player.duration - SyncConfig.mdMinRemainingProgress * 1000
                                        }
                                    )
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                else -> {}
            }
        }
    }
}
