package unnamed

import java.lang.reflect.Constructor

import okhttp3.Call

// kind 0: builds a throwable with the constructor in payload, caused by the argument (null on failure);
// any other kind: cancels the call in payload.
class ThrowableOrCancelAction(private val payload: Any, private val kind: Int) : Function1<Any?, Any?> {
    override operator fun invoke(param: Any?): Any? = when (kind) {
        0 -> {
            val cause = param as Throwable
            runCatching {
                // Only the no-argument constructor is used; any failure, including initCause on a
                // throwable whose cause is already set, gives null.
                val copy = (payload as Constructor<*>).newInstance(*arrayOfNulls<Any?>(0)) as Throwable
                copy.initCause(cause)
                copy
            }.getOrNull()
        }

        else -> { (param as Throwable); (payload as Call).cancel() }
    }
}
