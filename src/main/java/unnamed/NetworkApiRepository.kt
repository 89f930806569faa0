package unnamed

import io.ktor.client.HttpClient

/** The backend's requests go through this one ktor client. */
class NetworkApiRepository(val httpClient: HttpClient)
