/*
 * Builds the main coroutine dispatcher once, on first use of the object, from a fixed list that
 * holds only AndroidMainFactory.
 */
package unnamed

import java.util.ServiceConfigurationError
import kotlinx.coroutines.MainCoroutineDispatcher

object MainDispatcherLoader {
    @JvmField
    val dispatcher: MainCoroutineDispatcher

    init {
        val fastServiceLoader = try {
            System.getProperty("kotlinx.coroutines.fast.service.loader")
        } catch (e: SecurityException) {
            null
        }
        fastServiceLoader?.toBoolean()
        val iterator = try {
            // Any failure while building the factory list is rethrown as
            // ServiceConfigurationError, keeping the message and cause.
            arrayOf<MainFactory>(AndroidMainFactory()).asList().iterator()
        } catch (e: Throwable) {
            throw ServiceConfigurationError(e.message, e)
        }
        val factory = iterator.asSequence().toList().firstOrNull()
        // A null dispatcher makes initialisation throw IllegalStateException, so first access to
        // the object fails.
        dispatcher = factory?.createDispatcher()
            ?: error("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'")
    }
}
