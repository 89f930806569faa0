/*
 * Builds a Throwable by passing the given one to a reflected constructor; any failure in that call
 * or in the cast yields null.
 */
package unnamed

import java.lang.reflect.Constructor
import kotlin.jvm.internal.Lambda

/** Handles errors in constructor invocation */
class ThrowableConstructorInvoker(val exceptionConstructor: Constructor<*>) : Lambda<Throwable?>(1), (Throwable) -> Throwable? {
      override fun invoke(e: Throwable): Throwable? {
            val result: Result<Throwable> = runCatching { exceptionConstructor.newInstance(e) as Throwable }
            return result.getOrNull()
      }
}
