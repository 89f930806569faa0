/*
 * A FrameLayout that lazily hosts one ComposeView rendering a single home-page grid row. The grid
 * and the adapter position live in Compose state, so calling bind again recomposes the existing
 * view instead of rebuilding it. attachComposeView creates the ComposeView only while attached and
 * bound. It tags the view with the lifecycle, ViewModel-store and saved-state owners found along
 * the context chain. Touch dispatch keeps the parent from intercepting until a move turns more
 * vertical than horizontal. Click handlers in the companion start activities and record tracking
 * values, using the adapter position plus 2.
 */
package unnamed


import androidx.lifecycle.LifecycleOwner
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Color
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import kotlinx.collections.immutable.toImmutableList
import com.dratatix.tv.lib.domain.HomePageInfo
import com.dratatix.tv.lib.domain.micro_drama.Grid
import com.dratatix.tv.lib.v2.presentation.CommonNavGraphActivity
import com.gallelio.pad.R

/**
 * Frame layout that hosts a Compose row for a home page grid.
 */
class MicroDramaGridView(context: Context) : FrameLayout(context) {

    /**
     * Backed by mutableStateOf, so Content recomposes when bind assigns a new grid.
     */
    val gridState = mutableStateOf<HomePageInfo.HomePageProgram.Grid?>(null)
    private var grid: HomePageInfo.HomePageProgram.Grid? by gridState

    /**
     * Read when a click happens, not captured when composing, so a rebind before the click is
     * reflected.
     */
    val adapterPositionState = mutableIntStateOf(0)
    private var adapterPosition: Int by adapterPositionState

    var composeView: ComposeView? = null
    var downX = 0f
    var downY = 0f

    init {
        setBackgroundColor(Color.TRANSPARENT)
        // WRAP_CONTENT height lets the row take the height of its composed content.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
    }

    @Composable
    fun Content() {
        // Nothing is composed when no grid is bound, or when its product list is null or empty.
        val rowGrid = grid ?: return
        val items = rowGrid.product?.map { it.toVideoCardUiState() } ?: emptyList()
        val immutableItems = items.toImmutableList()

        if (immutableItems.isEmpty()) return

        themedSurface(SurfaceColors.background) {
            // more is true only when showAllBtnVisibility equals 0, and isOne only when the grid
            // type is 5. The series handler is remembered per rowGrid, so a new one is made only
            // when the grid changes.
            gridSection(
                title = rowGrid.name ?: "",
                more = rowGrid.showAllBtnVisibility == 0,
                isHome = DeviceUtils.isTablet(),
                isOne = grid?.type == 5,
                products = immutableItems,
                onShowAllClick = { onShowAllClick(rowGrid, this@MicroDramaGridView) },
                onGridItemClick = { index -> onProductClick(rowGrid, this@MicroDramaGridView, index) },
                onSeriesClick = remember(rowGrid) { ProductClickHandler(rowGrid) },
            )
        }
    }

    /**
     * On a down event the parent is told not to intercept. A move with dy strictly greater than dx
     * releases it; for example, dx 5 and dy 20 releases, while dx 30 and dy 10 keeps it. Up and
     * cancel always release it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                parent?.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = kotlin.math.abs(ev.x - downX)
                val dy = kotlin.math.abs(ev.y - downY)
                if (dy > dx) parent?.requestDisallowInterceptTouchEvent(false)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        // The event is always forwarded to super, and super's result is returned unchanged.
        return super.dispatchTouchEvent(ev)
    }

    fun bind(grid: HomePageInfo.HomePageProgram.Grid, position: Int) {
        this.grid = grid
        adapterPosition = position
        // When not yet attached, onAttachedToWindow calls attachComposeView later.
        if (isAttachedToWindow) {
            attachComposeView()
        }
    }

    fun attachComposeView() {
        if (!isAttachedToWindow || grid == null) return

        // A view that still holds a composition is kept, and the state change recomposes it.
        if (composeView?.hasComposition == true) return

        // A view whose composition was disposed on an earlier detach is removed and replaced with
        // a fresh one.
        composeView?.let {
            it.disposeComposition()
            removeView(it)
            composeView = null
        }

        if (composeView == null) {
            val view = ComposeView(context).apply {
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                )
                // Owners are looked up along the context wrapper chain
                var lifecycleContext: Context = context
                // Walks baseContext links until a LifecycleOwner is found or the chain ends. The
                // tag is set only when the context reached is a ContextWrapper. The two loops
                // below follow the same rule.
                while (lifecycleContext is ContextWrapper && lifecycleContext !is LifecycleOwner) {
                    lifecycleContext = lifecycleContext.baseContext
                }
                if (lifecycleContext is ContextWrapper) {
                    setTag(R.id.view_tree_lifecycle_owner, lifecycleContext)
                }
                var viewModelContext: Context = context
                while (viewModelContext is ContextWrapper && viewModelContext !is ViewModelStoreOwner) {
                    viewModelContext = viewModelContext.baseContext
                }
                if (viewModelContext is ContextWrapper) {
                    setTag(R.id.view_tree_view_model_store_owner, viewModelContext)
                }
                var savedStateContext: Context = context
                while (savedStateContext is ContextWrapper && savedStateContext !is SavedStateRegistryOwner) {
                    savedStateContext = savedStateContext.baseContext
                }
                if (savedStateContext is ContextWrapper) {
                    setTag(R.id.view_tree_saved_state_registry_owner, savedStateContext)
                }
                // Disposing on detach leaves hasComposition false, so the next attach builds a new
                // ComposeView.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
                setContent {
                    this@MicroDramaGridView.Content()
                }
            }
            composeView = view
            addView(view)

            // Posting defers the layout request until after the current work, so another layout
            // pass runs with the new child in place.
            post {
                requestLayout()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attachComposeView()
    }

    companion object {
        fun onShowAllClick(grid: HomePageInfo.HomePageProgram.Grid, view: MicroDramaGridView) {
            // Like onProductClick, this records the adapter position plus 2; for example, position
            // 3 is stored as "5".
            var position = view.adapterPosition
            val intent = Intent(BaseApplication.instance, CommonNavGraphActivity::class.java).apply {
                putExtra("destination_extra", "micro_drama_show_all_graph")
                // Copies the grid into the domain Grid type, with ids as strings and products as
                // an ArrayList of card UI states, and sends it as an intent extra.
                val gridData = Grid(
                    data_type = grid.data_type?.toString(),
                    grid_id = grid.grid_id?.toString(),
                    grid_model_type = grid.grid_model_type,
                    name = grid.name,
                    product = grid.product?.map { it.toVideoCardUiState() }?.let { ArrayList(it) },
                    sequence_number = grid.sequence_number,
                    type = grid.type
                )
                putExtra("micro_drama_showAll_Grid", gridData)
                putExtra("micro_drama_showAll_from_vod_home", true)
            }
            ResourceUtils.startActivity(intent)
            TabStateManager.getInstance()
            TabStateManager.setOpenedFromHome(true)
            position += 2
            // A null id, name or model type is recorded as "".
            FullscreenHelper.gridId = grid.grid_id?.toString() ?: ""
            FullscreenHelper.gridName = grid.name ?: ""
            FullscreenHelper.gridPosition = position.toString()
            FullscreenHelper.gridModelType = grid.grid_model_type ?: ""
        }

        fun onProductClick(grid: HomePageInfo.HomePageProgram.Grid, view: MicroDramaGridView, index: Int) {
            var position = view.adapterPosition
            // An out-of-range index or a null product list does nothing: there is no tracking and
            // no navigation.
            grid.product?.getOrNull(index)?.let { product ->
                position += 2
                // The thumbnail tries the series portrait, then the portrait cover, then the plain
                // cover image.
                val thumbnailUrl = product.series_cover_portrait_image_url ?: product.cover_portrait_image_url ?: product.cover_image_url
                ThumbnailClickTracker.trackGridProductClick(grid, index, position, thumbnailUrl)
                TrackingEvents.trackThumbnailClick()
                // When the product has a content_type, the product itself decides. Otherwise the
                // grid's river type decides.
                val isMicroDrama = if (product.content_type != null) product.isMicroDrama() else grid.isMicroDramaRiver()
                if (isMicroDrama) {
                    ProductRouter.route(product, grid, position)
                } else {
                    ResourceUtils.startActivity(Intent(BaseApplication.instance, ActivityRegistry.demandActivityClz).apply {
                        putExtra("product_id", product.id.toInt())
                        putExtra("video_referrer", "主頁")
                    })
                }
            }
        }

    }

}
