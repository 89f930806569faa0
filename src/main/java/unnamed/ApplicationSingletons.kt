package unnamed

import dagger.hilt.internal.GeneratedComponent
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.header

/**
 * The application's component, as EntryPoints.get(application, HolderSource) reaches it: the one
 * backend client the short-drama and history repositories share. Each request carries the
 * platform and the current token (Content-Type is the engine's to set).
 */
object ApplicationSingletons : GeneratedComponent, HolderSource {
    override val holder: NetworkApiRepository by lazy {
        NetworkApiRepository(HttpClient(OkHttp) {
            defaultRequest {
                header("platform", "android")
                header("Authorization", "Bearer " + UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN)
            }
        })
    }
}
