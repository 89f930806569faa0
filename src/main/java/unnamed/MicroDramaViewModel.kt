/*
 * Drives a micro-drama home screen by publishing whole MicroDramaUiState copies through uiState.
 * loadCategories fills the tabs, loadHomePage fills banners and grids, and separately fetched
 * continue-watch data is written into type-5 grids by applyContinueWatch. Applying before any
 * grids exist changes nothing, so loadHomePage applies it again once grids arrive. Each request
 * takes a trace key from StringKeyedCache.store.
 */
package unnamed

import com.dratatix.tv.lib.domain.ad.AdInfo
import com.dratatix.tv.lib.domain.micro_drama.Category
import com.dratatix.tv.lib.domain.micro_drama.CategoryListInfo
import com.dratatix.tv.lib.domain.micro_drama.GridProduct
import com.dratatix.tv.lib.domain.micro_drama.HomePageInfo
import com.dratatix.tv.lib.domain.micro_drama.MDContinueWatchInfo
import com.gallelio.pad.R
import kotlinx.coroutines.Dispatchers
import android.content.Context
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class MicroDramaViewModel(
    val context: Context,
    val repository: NetworkApiRepository,
    val homeApi: NetworkApiRepository,
    val browseApi: ContinueWatchRepository
) {

    /**
     * Every update replaces the whole state with a modified copy, so collectors see each change as
     * a new value.
     */
    val uiState = MutableStateFlow(MicroDramaUiState())

    val pageState = MutableStateFlow(PageState())

    val events = MutableSharedFlow<NavDirective>()


    val categoryCache = LinkedHashMap<String, AdInfo>()

    var continueWatchInfo: MDContinueWatchInfo? = null

    var selectedTypes: Set<Int> = emptySet()

    /**
     * Seeds the tabs with the localized all entry, giving the screen one tab before loadCategories
     * returns.
     */
    init {
        uiState.value = (uiState.value.copy(
                categories = persistentListOf<Category>().addAll(
                    listOf(
                        Category(name = context.getString(R.string.category_page_all))
                    )
                )
            )
        )
    }

    /**
     * On a success with a non-empty list, the tabs become the all entry followed by the server's
     * categories, so two server categories give three tabs. A failed or empty response leaves the
     * current tabs untouched. Each category carrying an ad is cached under AD_CATEGORY_ plus its
     * id.
     */
    suspend fun loadCategories() {
        val entries = ErrorCodeRegistry.errorCodes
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
                allCategories.add(Category(name = context.getString(R.string.category_page_all)))
                allCategories.addAll(categories)
                uiState.value = (uiState.value.copy(
                        categories = allCategories.toPersistentList()
                    )
                )
                allCategories.forEach { category ->
                    category.category_ad?.let { adInfo ->
                        AdConfigCache.putAdInfo("AD_CATEGORY_" + category.category_id, adInfo)
                    }
                }
            }
        }
    }

    /**
     * Does nothing when the app-wide continue-watch switch is off. Otherwise it replaces
     * continueWatchInfo with the repository's answer, which may be null, and applies it at once.
     */
    suspend fun fetchContinueWatch() {
        if (!BaseApplication.continueWatchEnabled) return
        val entries = ErrorCodeRegistry.errorCodes
        val traceKey = StringKeyedCache.store("md_browse")
        continueWatchInfo = browseApi(traceKey)
        applyContinueWatch()
    }

    /**
     * With no info, clears the continue-watch products. With info lacking a grid model type or
     * dramas, returns without touching the grids. Otherwise each drama becomes a GridProduct, and
     * its series_cover_image_url is used as the portrait cover.
     */
    fun applyContinueWatch() {
        continueWatchInfo?.let {
            val gridModelType = it.grid_model_type
            if (gridModelType.isNullOrEmpty()) return@let
            val microDrama = it.micro_drama
            if (microDrama.isNullOrEmpty()) return@let
            uiState.value = (uiState.value.copy(
                    grids = (
                        uiState.value.grids.map { g ->
                            if (g.type != null && g.type == 5 && g.grid_model_type == it.grid_model_type) {
                                g.copy(
                                    product = ArrayList(
                                        microDrama.map { product ->
                                            GridProduct(
                                                id = product.product_id,
                                                number = product.product_number,
                                                series_category_id = product.series_category_id,
                                                series_category_name = product.series_category_name,
                                                series_id = product.series_id,
                                                series_name = product.series_name,
                                                series_cover_portrait_image_url = product.series_cover_image_url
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
     * Empties the products of every type-5 grid, whatever its model type. It then drops the stored
     * info, so a later applyContinueWatch clears the grids again.
     */
    fun clearContinueWatch() {
        uiState.value = (uiState.value.copy(
                grids = (
                    uiState.value.grids.map { g ->
                        if (g.type != null && g.type == 5) {
                            g.copy(product = null)
                        } else g
                    }
                )
            )
        )
        continueWatchInfo = null
    }

    /**
     * Sets the state to loading and requesting first, then runs the request on the IO dispatcher.
     * Any result that is not a success becomes FAILURE with loading turned off.
     */
    suspend fun loadHomePage() {
        uiState.value = (uiState.value.copy(
                loading = true,
                status = RequestStatus.REQUESTING
            )
        )
        val entries = ErrorCodeRegistry.errorCodes
        val traceKey = StringKeyedCache.store("md_browse")
        val homeRequest = HomeRequest(homeApi, traceKey, null)
        val result = CoroutineBuilders.runOn(homeRequest, Dispatchers.IO) as? ResultState.Success<HomePageInfo>
        if (result != null) {
            val homePageInfo = result.data
            // Missing banners or grids become empty lists, so each success replaces both and can
            // clear earlier content.
            uiState.value = (uiState.value.copy(
                    banners = homePageInfo.data?.banner?.toPersistentList() ?: persistentListOf(),
                    grids = homePageInfo.data?.grid?.toPersistentList() ?: persistentListOf(),
                    loading = false,
                    status = RequestStatus.SUCCESS
                )
            )
            // A success with neither banners nor grids is still reported as error 3, through the
            // tracker found under this request's trace key.
            if (homePageInfo.data?.banner.isNullOrEmpty() && homePageInfo.data?.grid.isNullOrEmpty()) {
                StringKeyedCache.lookup(traceKey)?.let { tracker ->
                    val behaviors = ErrorCodeRegistry.errorCodes
                    tracker.reportError("3", "API Error")
                }
            }
            // The new grids have replaced any filled ones, so the continue-watch products must be
            // applied again.
            applyContinueWatch()
        } else {
            uiState.value = (uiState.value.copy(
                    loading = false,
                    status = RequestStatus.FAILURE
                )
            )
        }
    }

    /** Loads the tabs and the home page again, as after the user changed. */
    suspend fun reload() {
        // Categories finish loading before the home page request starts.
        loadCategories()
        loadHomePage()
    }
}
