package unnamed

import android.os.Handler
import android.os.Looper
import android.os.Message
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** Account actions of the profile menu. */
class ProfileRepository {

    /**
     * Logs out on the server and fetches a new guest token (LogoutHandler); gives the token
     * fetch's message: Success(10013) when a token came, NetworkError otherwise.
     */
    suspend fun logout(): ResultState<Int> = suspendCancellableCoroutine { cont ->
        val handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                if (!cont.isActive) return
                cont.resume(if (msg.what == 10013) ResultState.Success(10013) else ResultState.NetworkError())
            }
        }
        LogoutHandler(handler).logout(false, true)
    }
}
