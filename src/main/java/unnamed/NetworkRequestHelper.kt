/*
 * Helpers for network calls: one fills a query builder with platform, language, user level, area
 * and country, and the other runs a request block on the IO dispatcher and turns anything thrown
 * into a NetworkError result.
 */
package unnamed

import com.dratatix.tv.lib.v2.core.error.NetworkRequestException
import io.ktor.http.ParametersBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object NetworkRequestHelper {

    fun addCommonQueryParams(params: ParametersBuilder) {
        val config = AppSettings
        val lang = config.currentLanguageId.toString()
        // Platform, language and area are each written under both a snake_case and a camelCase
        // name.
        params["platform_flag_label"] = BaseApplication.getPlatformFlagLabel()
        params["platformFlagLabel"] = BaseApplication.getPlatformFlagLabel()
        params["language_flag_id"] = lang
        params["languageFlagId"] = lang
        params["ut"] = UserUtils.getUserLevel().toString()
        params["area_id"] = config.area.toString()
        params["areaId"] = config.area.toString()
        params["os_flag_id"] = "2"
        params["countryCode"] = config.countryCode
    }

    suspend fun <T> executeWithErrorHandling(
        block: suspend CoroutineScope.() -> ResultState<T>,
        name: String
    ): ResultState<T> = withContext(Dispatchers.IO) {
        try {
            block()
        } catch (e: Throwable) {
            // Only a NetworkRequestException is reported, and only if a reporter is cached under
            // name; both branches return the same NetworkError with code 3.
            if (e is NetworkRequestException) {
                val reporter = StringKeyedCache.lookup(name)
                if (reporter != null) {
                    reporter.reportError("1", "Network Error")
                }
                ResultState.NetworkError(e, 3)
            } else {
                ResultState.NetworkError(e, 3)
            }
        }
    }
}
