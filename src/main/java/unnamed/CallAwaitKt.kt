/*
 * Bridges Retrofit calls into coroutines. Each extension enqueues the call asynchronously,
 * suspends until its callback fires, and cancels the call if the coroutine is cancelled. A
 * response whose raw status is unsuccessful resumes with HttpException, and a transport failure
 * resumes with the callback's throwable. awaitNonNull also rejects a successful response with a
 * null body, naming the service method from the request's ServiceMethodTag, whereas await hands
 * that null back. suspendAndThrow suspends and passes the throwable to a runnable dispatched on
 * Dispatchers.Default.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

internal suspend inline fun <T : Any> Call<T?>.awaitNonNull(): T {
    return suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation {
            cancel()
        }
        enqueue(object : Callback<T?> {
            override fun onFailure(call: Call<T?>, value: Throwable) {
                continuation.resumeWithException(value)
            }

            override fun onResponse(call: Call<T?>, response: Response<T?>) {
                // isSuccessful covers codes 200 through 299. Anything else, such as 404, becomes
                // an HttpException carrying the response.
                if (!response.raw().isSuccessful) {
                    continuation.resumeWithException(HttpException(response))
                } else {
                    val body = response.body()
                    if (body == null) {
                        // Used only to build the message. If the request carries no
                        // ServiceMethodTag, this throws NullPointerException instead.
                        val tag = call.request().tag(ServiceMethodTag::class.java)!!
                        continuation.resumeWithException(
                            KotlinNullPointerException(
                                "Response from " +
                                        tag.klass.name + '.' +
                                        tag.method.name +
                                        " was null but response body type was declared as non-null"
                            )
                        )
                    } else {
                        continuation.resume(body)
                    }
                }
            }
        })
    }
}

/**
 * Same flow as awaitNonNull, except that a successful response with no body resumes with null.
 */
internal suspend fun <T : Any> Call<T?>.await(): T? {
    return suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation {
            cancel()
        }
        enqueue(object : Callback<T?> {
            override fun onFailure(call: Call<T?>, value: Throwable) {
                continuation.resumeWithException(value)
            }

            override fun onResponse(call: Call<T?>, response: Response<T?>) {
                if (!response.raw().isSuccessful) {
                    continuation.resumeWithException(HttpException(response))
                } else {
                    continuation.resume(
                        response.body()
                    )
                }
            }
        })
    }
}


/*
    Suspends and lets this throwable be thrown once the dispatched runnable resumes the caller.
 */
internal suspend fun Throwable.suspendAndThrow(): Nothing {
    suspendCoroutineUninterceptedOrReturn<Nothing> { continuation ->
        Dispatchers.Default.dispatch(
            continuation.context,
            ResumeWithExceptionRunnable(
                continuation = continuation,
                throwable = this
            )
        )
        // Signals suspension, so the caller continues only when the dispatched runnable resumes
        // the continuation.
        COROUTINE_SUSPENDED
    }
}
