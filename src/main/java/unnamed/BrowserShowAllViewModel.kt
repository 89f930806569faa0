package unnamed

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dratatix.tv.lib.domain.micro_drama.Grid
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The short-drama show-all screen (md_show_all_graph): the grid handed in as
 * "micro_drama_showAll_Grid", its state, and where a tap or back sends the screen.
 */
class BrowserShowAllViewModel(val savedStateHandle: SavedStateHandle) : ViewModel() {
    val state = MutableStateFlow(BrowserShowAllState())
    val navigation = MutableSharedFlow<NavigationEvent2>()
    val deviceInfo = UserRepository()
    val adLoader = ShowAllAdLoader()
    var grid: Grid = Grid()

    /** Only the show-all opened from the home row reports the home show-all screen and clicks. */
    val isTrackingEnabled: Boolean = savedStateHandle.get<Boolean>("micro_drama_showAll_from_vod_home") ?: false

    init {
        viewModelScope.launch {
            ShowAllInitDataCoroutine(this@BrowserShowAllViewModel)()
            loadStaticAd()
        }
    }

    suspend fun onGoNewScreen(args: Bundle) {
        BrowserShowAllOnGoNewScreenContinuation(this, args).emitNavigation()
    }

    suspend fun onBackPressed() {
        navigation.emit(NavigationEvent2.Back)
    }
}
