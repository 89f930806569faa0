/*
 * Chooses the default delay provider once, when the object initialises: BackgroundExecutor unless
 * the property kotlinx.coroutines.main.delay parses as true and the main dispatcher also
 * implements DelayProvider.
 */
package unnamed

object MainDispatcherHolder {
    @JvmField
    val defaultDelay: DelayProvider

    init {
        SystemPropsHolder.value
        val property = try {
            System.getProperty("kotlinx.coroutines.main.delay")
        } catch (e: SecurityException) {
            null
        }
        defaultDelay = if (property == null || !java.lang.Boolean.parseBoolean(property)) {
            BackgroundExecutor.instance
        } else {
            DispatcherRegistry.instance
            val dispatcher = MainDispatcherSource.dispatcher
            if (dispatcher !is DelayProvider) BackgroundExecutor.instance else dispatcher
        }
    }
}
