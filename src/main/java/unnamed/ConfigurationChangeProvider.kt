/*
 * Declares paired methods to register and unregister a consumer of Configuration values.
 */
package unnamed

import android.content.res.Configuration

interface ConfigurationChangeProvider {

    fun addOnConfigurationChangedListener(value: ValueConsumer<Configuration>)

    fun removeOnConfigurationChangedListener(value: ValueConsumer<Configuration>)
}
