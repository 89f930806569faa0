package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * A web page screen driven by its view model: the page comes from the view model, the screen
 * carries the title, and a close request from the page leaves the screen.
 */
abstract class BaseViewModelFragment<VM : WebStateViewModel> : BaseWebViewFragment<VM>() {

    abstract val viewModel: VM

    abstract fun titleText(): String

    override val url: String
        get() = viewModel.url

    override val webState: WebStateViewModel
        get() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            viewModel.closeEvents.collect { NavTransitions.finishIfNoBackStack(this@BaseViewModelFragment) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        activity?.title = titleText()
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
