package unnamed

import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.lifecycle.viewModelScope
import com.gallelio.pad.R
import kotlinx.coroutines.launch

/**
 * Takes Facebook Login's messages for the web sign-in: 10088 (the profile was read) hands the
 * account to the web page, 200002 (cancelled or failed) shows the sign-in error.
 */
class FacebookLoginResultHandler(val viewModel: WebLoginViewModel, looper: Looper) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        when (msg.what) {
            10088 -> {
                val userInfo = BaseApplication.getUserInfo()
                val result = mapOf(
                    "type" to "fb",
                    "accessToken" to userInfo.accessToken,
                    "userId" to userInfo.facebookId,
                    "email" to userInfo.email,
                    "gender" to userInfo.gender,
                    "name" to userInfo.nickName
                )
                viewModel.viewModelScope.launch { viewModel.notifyLoginSuccess(result) }
            }
            200002 -> ResourceUtils.showToast(R.string.login_page_login_failed)
        }
    }
}
