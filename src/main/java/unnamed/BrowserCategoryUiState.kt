/*
 * Describes one immutable snapshot of a category browsing screen: loading and load-more flags, an
 * optional ad view, the series list, and error text.
 */
package unnamed

import android.view.View
import com.dratatix.tv.lib.domain.micro_drama.Series
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class BrowserCategoryUiState(
    val isLoading: Boolean = false,
    val isLoadMoreLoading: Boolean = false,
    val adView: View? = null,
    val categoryList: ImmutableList<Series> = persistentListOf(),
    val isShowError: Boolean = false,
    val errorMsg: String = ""
)
