/*
 * Scrolls the navigator to the episode at productInfo's number each time the lifecycle reaches
 * CREATED; SelectEpisodesCollect.collect performs a single check and returns rather than
 * collecting a stream.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.dratatix.tv.lib.domain.micro_drama.ProductInfo

/**
 * 選集訂閱監聽
 */
class SelectEpisodesLaunch(
    private val lifecycleOwner: LifecycleOwner,
    private val productInfo: ProductInfo?,
    private val episodes: PagingProducts<EpisodeItem>,
    private val viewModel: Navigator,
) {

    suspend fun launch() {
        // Suspends the caller until the lifecycle is destroyed.
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
            SelectEpisodesCollect(
                productInfo = productInfo,
                episodes = episodes,
                viewModel = viewModel,
            ).collect()
        }
    }

    /**
     * 選集訂閱處理
     */
    class SelectEpisodesCollect(
        private val productInfo: ProductInfo?,
        private val episodes: PagingProducts<EpisodeItem>,
        private val viewModel: Navigator,
    ) {
        suspend fun collect() {
            // A null productInfo gives position 0; number 5 with 3 episodes skips the scroll,
            // since the position must be below episodes.size.
            val position = productInfo?.number ?: 0
            if (!episodes.isEmpty() && position < episodes.size) {
                viewModel.scrollToIndex(position)
            }
        }
    }

}
