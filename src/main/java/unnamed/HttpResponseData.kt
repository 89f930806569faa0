/*
 * Holds a response's status code, five other values and a coroutine context; toString prints only
 * the status code.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class HttpResponseData(
    val statusCode: kp4,
    val b: o54,
    val c: qf4,
    val d: jo4,
    e: u51,
    val f: CoroutineContext,
) {
    val e: Any = e

    val g: o54 = mf2.a(null)

    override fun toString(): String = "HttpResponseData=(statusCode=$statusCode)"
}
