/*
 * Suspends the caller until the token update posted on the event bus reports back through an
 * AutoLoginHandlerCallback, which resumes the coroutine with success or failure.
 */
package unnamed

import kotlin.coroutines.suspendCoroutine

class AutoLoginRequestCoroutine(
    private val userToken: String,
    private val callback: GetAutoLoginApiUseCase
) {
    suspend fun run(): Any? = suspendCoroutine { continuation ->
        val handler = AutoLoginHandlerCallback(callback, continuation)
        val handlerRef = HandlerRef()
        handlerRef.handler = handler
        // The request gets its handler, token and user info before it is posted, so the task has
        // everything it needs to reply.
        val request = UniversalTokenManager()
        request.handler = handlerRef
        request.token = userToken
        request.userInfo = BaseApplication.getUserInfo()
        EventBus2.getInstance().post(TokenUpdateTask(request, false, true))
    }
}
