/*
 * Builds CombinedLoader instances from loader and track-type lists, with static helpers for
 * packing floats, running a background task and unwrapping values.
 */
package unnamed

import androidx.media3.exoplayer.source.q
import com.google.common.collect.ImmutableList

class DefaultLoaderFactory : LoaderFactory {
    override fun create(loaders: List<*>, trackTypes: List<*>): q {
        return CombinedLoader(loaders, trackTypes)
    }

    override fun empty(): q {
        return CombinedLoader(ImmutableList.of<Any>(), ImmutableList.of<Any>())
    }

    companion object {
        /** Pack two (non-double) floats into a single long. */
        @JvmStatic
        fun packFloats(f1: Float, f2: Float): Long {
            val i1 = f1.toRawBits().toLong()
            // f1's bits fill the high 32 bits; f2 is masked because toLong sign-extends, e.g. -1f
            // (0xBF800000) would otherwise become 0xFFFFFFFFBF800000 and overwrite them.
            val i2 = f2.toRawBits().toLong() and 0xffffffffL
            return i1 shl 32 or i2
        }

        @JvmStatic
        suspend fun runInBackground(): Any? {
            return CoroutineBuilders.runWithContext(BackgroundTask(2, null), BackgroundDispatcher.instance)
        }

        /** Returns the wrapped value of a [ValueWrapper], or the object itself otherwise. */
        @JvmStatic
        fun unwrap(factory: Any): WrappedValue {
            if (factory is ValueWrapper) {
                return factory.value
            }
            // Anything that is not a ValueWrapper must already be a WrappedValue, or the cast
            // throws.
            return factory as WrappedValue
        }
    }
}
