/*
 * Turns a callback-style chatbot quota request into a suspending call that returns an ApiResult.
 * The first run posts a fetch request holding a message handler on the event bus under the
 * "Chatbot" tag. It then suspends until that handler resumes it, either with a success or through
 * the error path. create and invoke build a new instance per call, so each call has its own label
 * and continuation.
 */
package unnamed

import android.os.Message
import com.dratatix.tv.lib.domain.ChatbotVenderQuotaInfo

@DebugMetadata(c = "com.dratatix.tv.lib.v2.domain.usecase.profile.ChatbotVendorQuotaApiUseCase\$invoke\$2", f = "ChatbotVendorQuotaApiUseCase.kt", l = [22], m = "invokeSuspend")
class ChatbotQuotaLambda(
    val useCase: ChatbotVendorQuotaApiUseCase,
    completion: Continuation<Any?>
) : SuspendLambda(2, completion), Function2<v42, Continuation<Any?>, Any?> {

    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ChatbotQuotaLambda(useCase, completion as Continuation<Any?>) as Continuation<Unit>
    }

    override fun invoke(p1: v42, p2: Continuation<Any?>): Any? {
        return (create(p1, p2) as ChatbotQuotaLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                ResultKt.throwOnFailure(result)
                this.label = 1
                // SafeContinuation accepts the resume whether it comes before or after getOrThrow,
                // and it throws on a second resume, so the handler may resume it at most once.
                val continuation = SafeContinuation(IntrinsicsKt.intercepted(this))
                val handler = object : MessageHandler {
                    override fun handleMessage(message: Message?) {
                        // 205 carries the quota info; any other outcome resumes without data
                        if (message != null && message.what == 205) {
                            val chatbotVenderQuotaInfo = message.obj as ChatbotVenderQuotaInfo
                            continuation.resumeWith(ApiResult.Success(chatbotVenderQuotaInfo))
                        } else {
                            ApiResultResumer.resumeWithError(null, continuation)
                        }
                    }
                }
                val handlerRef = bz9()
                handlerRef.a = handler
                val holder = QuotaHandlerHolder()
                holder.handlerRef = handlerRef
                EventBus2.forTag("Chatbot").post(ChatbotQuotaFetcher(holder))
                // If the handler already resumed during post, the outcome is returned at once.
                // Otherwise the marker is returned, and the later resume arrives as result in
                // branch 1, which returns it unchanged.
                val outcome = continuation.getOrThrow()
                return if (outcome == suspended) suspended else outcome
            }
            1 -> ResultKt.throwOnFailure(result)
            else -> {
                StateFailures.raise("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        return result
    }
}
