/*
 * onCreateView returns a ComposeView. Its content first runs the subclass's HandleNavigation, then
 * draws GuideScreen from the view model's uiState, content and onEvent. onViewCreated then starts
 * the view model through viewOnCreate.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

/**
 * Base of the guide screen: it shows the guide pages from its view model and lets the subclass
 * handle the view model's navigation effects.
 */
abstract class ComposeBaseFragment : Fragment() {

    /**
     * The view model is scoped to this fragment. One GuideViewModel with its own UserRepository is
     * made and kept when the view is rebuilt.
     */
    private val guideViewModel by viewModels<GuideViewModel> {
        viewModelFactory { initializer { GuideViewModel(UserRepository()) } }
    }

    fun viewModel(): GuideViewModel = guideViewModel

    @Composable
    abstract fun HandleNavigation()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed. A fragment
            // kept on the back stack then composes again on its next view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                HandleNavigation()
                val uiState by viewModel().uiState.collectAsState()
                GuideScreen(uiState, viewModel().content, viewModel()::onEvent)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel().viewOnCreate()
    }
}
