package unnamed

import android.os.Message
import com.dratatix.tv.lib.domain.SettingQueryInfo
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The start-up settings (r=/setting/query2, SettingQueryTask) for the start gate: Success with the
 * Setting, or NetworkError when the query failed. cacheKey names the request in the error cache.
 */
suspend fun LaunchConfigCoroutine(cacheKey: String, repository: UserRepository): ResultState<*> =
    suspendCoroutine { continuation ->
        val reply = ReplyHandler(object : MessageHandler {
            override fun handleMessage(message: Message) {
                if (message.what == 1000001 && message.obj != null) {
                    continuation.resume(ResultState.Success(message.obj as SettingQueryInfo.SettingData.Setting))
                } else {
                    continuation.resume(
                        ResultState.NetworkError(
                            code = message.what,
                            errorBody = null,
                            throwable = Exception("setting/query2 failed")
                        )
                    )
                }
            }
        })
        EventBus2.getExecutor("Setting Query").execute(SettingQueryTask(SettingApplier(reply, cacheKey)))
    }
