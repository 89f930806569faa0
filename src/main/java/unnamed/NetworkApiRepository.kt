package unnamed

import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.plugin
import io.ktor.http.HttpHeaders

/** The backend's requests go through this one ktor client. */
class NetworkApiRepository(val httpClient: HttpClient) {
    init {
        // Every request carries the platform and the universal token, read anew for each request,
        // as the app's API client sends them.
        httpClient.plugin(HttpSend).intercept { request ->
            request.headers["platform"] = "android"
            request.headers[HttpHeaders.Authorization] = "Bearer " + UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN
            execute(request)
        }
    }
}
