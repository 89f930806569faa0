/*
 * Appends all values for a key to the builder's encoded query parameters.
 */
package unnamed

import io.ktor.http.URLBuilder
import kotlin.Unit

    class ListConsumer(val host: URLBuilder) : (String, List<String>) -> Unit {
        override fun invoke(key: String, values: List<String>) {
            host.encodedParameters.appendAll(key, values)
        }
    }
