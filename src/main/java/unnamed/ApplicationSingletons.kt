package unnamed

import dagger.hilt.internal.GeneratedComponent
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp

/**
 * The application's component, as EntryPoints.get(application, HolderSource) reaches it: the one
 * backend client the short-drama and history repositories share (NetworkApiRepository adds the
 * platform and the current token to each request).
 */
object ApplicationSingletons : GeneratedComponent, HolderSource {
    override val holder: NetworkApiRepository by lazy {
        NetworkApiRepository(HttpClient(OkHttp) { engine { addInterceptor(LogManager::intercept) } })
    }
}
