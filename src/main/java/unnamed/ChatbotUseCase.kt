package unnamed

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.dratatix.tv.lib.domain.ChatbotVenderQuotaInfo
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** The chatbot entry of the profile menu. */
class ChatbotUseCase {

    /**
     * Fetches the chatbot vendor quota on the "Chatbot" queue (ChatbotQuotaFetcher): 205 carries
     * the quota info; any other outcome gives NetworkError.
     */
    suspend fun getChatbotQuota(): ResultState<ChatbotVenderQuotaInfo> = suspendCancellableCoroutine { cont ->
        val handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                if (!cont.isActive) return
                val info = msg.obj as? ChatbotVenderQuotaInfo
                cont.resume(if (msg.what == 205 && info != null) ResultState.Success(info) else ResultState.NetworkError())
            }
        }
        EventBus2.get("Chatbot").post(ChatbotQuotaFetcher(ChatbotVendorQuotaProtocol(handler)))
    }
}
