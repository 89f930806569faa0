package unnamed

/**
 * Gets one short-drama page of the backend ([path] under the current server) and parses it as
 * [type]; an HTTP failure is reported as "2" and a parse failure as "4" on the tracker of
 * [trackerKey].
 */
suspend fun <T> NetworkApiRepository.fetchMicroDramaPage(path: String, trackerKey: String, type: Class<T>): ResultState<T> =
    fetchWithQuery(AppUrlHelper.getCurrentServer().getBaseUrl() + path, emptyMap(), trackerKey, type)
