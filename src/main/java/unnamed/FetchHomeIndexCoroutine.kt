package unnamed

import android.os.Message
import com.dratatix.tv.lib.domain.HomePageInfo
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Suspends until the handler carried by the posted request receives a message.
 */
suspend fun HomeIndexUseCase.fetchHomeIndex(fragmentTag: String): ResultState<Any?> = suspendCoroutine { continuation ->
    val handler = object : MessageHandler {
        override fun handleMessage(msg: Message?) {
            val objFromMessage = msg?.obj
            // Success needs what == 100 and a non-null obj. Anything else, including a null
            // message, is a NetworkError.
            if (msg?.what == 100 && objFromMessage != null) {
                continuation.resume(ResultState.Success<Any?>(objFromMessage as HomePageInfo))
            } else {
                continuation.resume(ResultState.NetworkError(code = msg?.what ?: 0))
            }
        }
    }
    // The handler travels in a ReplyHandler as the request callback.
    val messageHandlerRef = ReplyHandler().apply {
        value = handler
    }
    val requestPayload = HomeDataLoader(messageHandlerRef)
    requestPayload.apiKey = fragmentTag
    EventBus2.getInstance().post(HomeDataTask(requestPayload, 1))
}
