package unnamed

import com.dratatix.tv.lib.domain.ad.AdInfo
import com.dratatix.tv.lib.domain.micro_drama.Category
import com.dratatix.tv.lib.domain.micro_drama.CategoryListInfo
import com.dratatix.tv.lib.domain.micro_drama.GridProduct
import com.dratatix.tv.lib.domain.micro_drama.HomePageInfo
import com.dratatix.tv.lib.domain.micro_drama.MDContinueWatchInfo
import com.gallelio.pad.R

/**
 * Holds the micro-drama browse screen state: category tabs, home banners and grids, and the
 * continue-watch grid filled from a separate request.
 */
class MicroDramaViewModel(
    val context: ResourceProvider,
    val repository: EventTracker,
    val homeApi: HomeApi,
    val browseApi: ContinueWatchRepository
) {

    val uiState: MutableStateHolder<MicroDramaUiState> = StateHolders.create(MicroDramaUiState(0))

    val events = CoroutineSupport.createSharedBufferDefault<NavDirective>(0)


    val categoryCache = LinkedHashMap<String, AdInfo>()

    var continueWatchInfo: MDContinueWatchInfo? = null

    var selectedTypes: Set<Int> = EmptySetHolder.INSTANCE

    init {
        // Seeds the tabs with a single "all" entry, so there is one tab before loadCategories
        // succeeds or when it fails.
        uiState.updateState(
            null,
            uiState.value.copy(
                categories = ImmutableVector.EMPTY.addAll(
                    listOf(
                        Category(category_name = context.getString(R.string.category_page_all))
                    )
                )
            )
        )
    }

    /**
     * Replaces the tabs only on a Success with a non-empty category list; on any other result the
     * current tabs stay.
     */
    suspend fun loadCategories() {
        val entries = ErrorCodeRegistry.behaviorMap
        val traceKey = StringKeyedCache.store("md_browse")
        val result = NetworkRequestHelper.executeWithErrorHandling(
            BrowseRequest(repository, traceKey, null),
            traceKey
        )
        if (result is ResultState.Success) {
            val categoryListInfo = result.data as CategoryListInfo
            val categories = categoryListInfo.data?.category
            if (!categories.isNullOrEmpty()) {
                val allCategories = ArrayList<Category>()
                // The new list replaces the old one wholesale, so the "all" entry is put first
                // again.
                allCategories.add(Category(category_name = context.getString(R.string.category_page_all)))
                allCategories.addAll(categories)
                uiState.updateState(
                    null,
                    uiState.value.copy(
                        categories = ListWrapper.of(allCategories)
                    )
                )
                // Caches each category's ad under "AD_CATEGORY_" plus its id, e.g. id 12 gives
                // "AD_CATEGORY_12"; categories with no ad are skipped.
                allCategories.forEach { category ->
                    category.category_ad?.let { adInfo ->
                        AdConfigCache.putAdInfo("AD_CATEGORY_" + category.category_id, adInfo)
                    }
                }
            }
        }
    }

    suspend fun fetchContinueWatch() {
        // When the feature is off, neither the stored info nor the grids change.
        if (!BaseApplication.continueWatchEnabled) return
        val entries = ErrorCodeRegistry.behaviorMap
        val traceKey = StringKeyedCache.store("md_browse")
        // A null result makes applyContinueWatch clear the type-5 grids.
        continueWatchInfo = browseApi.loadContinueWatch(traceKey)
        applyContinueWatch()
    }

    /**
     * Fills type-5 grids whose grid_model_type matches the stored info. return@let yields Unit,
     * not null, so an empty model type or product list leaves grids unchanged rather than clearing
     * them; only a null info clears.
     */
    fun applyContinueWatch() {
        continueWatchInfo?.let {
            val gridModelType = it.grid_model_type
            if (gridModelType.isNullOrEmpty()) return@let
            val microDrama = it.micro_drama
            if (microDrama.isNullOrEmpty()) return@let
            uiState.updateState(
                null,
                uiState.value.copy(
                    grids = ListWrapper.of(
                        uiState.value.grids.map { g ->
                            if (g.type != null && g.type == 5 && g.grid_model_type == it.grid_model_type) {
                                // Copies the listed product fields into a GridProduct; its other
                                // fields keep their defaults.
                                g.copy(
                                    grid_list = ArrayList(
                                        microDrama.map { product ->
                                            GridProduct(
                                                product_id = product.product_id,
                                                product_number = product.product_number,
                                                series_category_id = product.series_category_id,
                                                series_category_name = product.series_category_name,
                                                series_id = product.series_id,
                                                series_name = product.series_name,
                                                user_level = product.user_level,
                                                series_cover_image_url = product.series_cover_image_url,
                                                play_time = product.play_time,
                                                time_duration = product.time_duration
                                            )
                                        }
                                    )
                                )
                            } else g
                        }
                    )
                )
            )
        } ?: run {
            clearContinueWatch()
        }
    }

    /**
     * Empties every type-5 grid whatever its model type, then drops the stored info.
     */
    fun clearContinueWatch() {
        uiState.updateState(
            null,
            uiState.value.copy(
                grids = ListWrapper.of(
                    uiState.value.grids.map { g ->
                        if (g.type != null && g.type == 5) {
                            g.copy(grid_list = null)
                        } else g
                    }
                )
            )
        )
        continueWatchInfo = null
    }

    suspend fun loadHomePage() {
        uiState.updateState(
            null,
            uiState.value.copy(
                loading = true,
                status = RequestStatus.REQUESTING
            )
        )
        val entries = ErrorCodeRegistry.behaviorMap
        val traceKey = StringKeyedCache.store("md_browse")
        val homeRequest = HomeRequest(homeApi, traceKey, null)
        // Any result other than Success, including one whose cast fails, takes the failure branch.
        val result = CoroutineBuilders.runOn(homeRequest, AppDispatchers.background) as? ResultState.Success<HomePageInfo>
        if (result != null) {
            val homePageInfo = result.data
            uiState.updateState(
                null,
                uiState.value.copy(
                    banners = homePageInfo.data?.banner?.let { ListWrapper.of(it) } ?: ImmutableVector.EMPTY,
                    grids = homePageInfo.data?.grid?.let { ListWrapper.of(it) } ?: ImmutableVector.EMPTY,
                    loading = false,
                    status = RequestStatus.SUCCESS
                )
            )
            // An empty payload still counts as SUCCESS, but error "3" is reported on the tracker
            // stored under this trace key.
            if (homePageInfo.data?.banner.isNullOrEmpty() && homePageInfo.data?.grid.isNullOrEmpty()) {
                StringKeyedCache.lookup(traceKey)?.let { tracker ->
                    val behaviors = ErrorCodeRegistry.behaviorMap
                    tracker.reportError("3", "API Error")
                }
            }
            // The new grids replace the old ones and would lose an already-filled continue-watch
            // list, so it is applied again.
            applyContinueWatch()
        } else {
            uiState.updateState(
                null,
                uiState.value.copy(
                    loading = false,
                    status = RequestStatus.FAILURE
                )
            )
        }
    }


}
