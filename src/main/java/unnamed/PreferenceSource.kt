package unnamed

import android.os.Handler
import android.os.Looper
import android.os.Message
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** The stored session token. */
class PreferenceSource {

    /**
     * Fetches the universal token again, keeping the stored one (UniversalTokenFetcher); gives
     * Success with the token, or NetworkError when the fetch failed.
     */
    suspend fun fetchToken(): ResultState<String> = suspendCancellableCoroutine { cont ->
        val handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                if (!cont.isActive) return
                val token = msg.obj as? String
                cont.resume(if (msg.what == 10013 && token != null) ResultState.Success(token) else ResultState.NetworkError())
            }
        }
        UniversalTokenFetcher(handler).requestToken()
    }
}
