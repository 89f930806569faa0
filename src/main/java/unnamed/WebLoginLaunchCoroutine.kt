package unnamed

import android.content.Context
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** Starts the web login coroutine in the view model's scope. */
fun launchWebLogin(loginScreenState: WebLoginViewModel, context: Context) {
    // The coroutine is cancelled when the view model's scope is cleared.
    loginScreenState.viewModelScope.launch(block = WebLoginCoroutine(loginScreenState, context, null))
}
