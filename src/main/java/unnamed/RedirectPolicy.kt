/*
 * Holds Ktor redirect settings: a set of the methods GET and HEAD, a logger, and a test that
 * accepts only the status codes 301, 302, 303, 307 and 308.
 */
package unnamed

import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class RedirectPolicy
{
    companion object {
        @JvmField
        val REDIRECT_CODES: Set<HttpMethod> = setOf(HttpMethod.Get, HttpMethod.Head)

        @JvmField
        val LOGGER: Logger = LoggerFactory.getLogger("io.ktor.client.plugins.HttpRedirect")

        @JvmStatic
        fun isRedirect(status: HttpStatusCode): Boolean {
            val code = status.value
            // Any other code, such as 300 or 304, returns false.
            return code == HttpStatusCode.MovedPermanently.value || code == HttpStatusCode.Found.value || code == HttpStatusCode.TemporaryRedirect.value || code == HttpStatusCode.PermanentRedirect.value || code == HttpStatusCode.SeeOther.value
        }
    }
}
