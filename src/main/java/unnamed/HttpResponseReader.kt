/*
 * Turns a finished HttpURLConnection into HttpResponseData in three steps: it resolves the status,
 * wraps the body stream in a channel fed by coroutine writers, and normalizes the headers. The
 * body is read from the input stream, or from the error stream if opening the input stream throws
 * IOException. With no stream at all, the body is ResponseBody.empty. Header names are lowercased
 * with the default locale, and blank names are dropped. The returned value always carries
 * HttpVersions.defaultVersion and the original call context.
 */
package unnamed


import kotlin.jvm.internal.Lambda
import java.io.BufferedInputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.util.LinkedHashMap
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class HttpResponseReader(
    val callContext: CoroutineContext,
    val responseAdapter: ResponseSink,
    val requestData: RequestTimestamp
) : Lambda<HttpResponseData>(1), (HttpURLConnection) -> HttpResponseData {
    override fun invoke(connection: HttpURLConnection): HttpResponseData {
        val statusCode = connection.responseCode
        val statusDescription = connection.responseMessage
        // A non-null server message wins. Otherwise the code is looked up in the known-status
        // table, and an unlisted code such as 799 becomes "Unknown Status Code".
        val status: HttpStatusCode = if (statusDescription != null) {
            HttpStatusCode(statusCode, statusDescription)
        } else {
            val statusCodeEntry = HttpStatusCode.byValue.get(statusCode) as HttpStatusCode?
            statusCodeEntry ?: HttpStatusCode(statusCode, "Unknown Status Code")
        }
        val context = callContext
        val request = responseAdapter
        // Falls back to the error stream when the input stream cannot be opened
        val responseStream: BufferedInputStream? = try {
            // A null stream from either branch leads to the empty body below.
            connection.inputStream?.buffered()
        } catch (ex: IOException) {
            connection.errorStream?.buffered()
        }
        val body: ResponseBody = if (responseStream != null) {
            val pool = BufferPools.defaultPool
            // A writer coroutine, launched in GlobalCoroutineScope with the call context, copies
            // the buffered stream through a StreamReader that uses the default buffer pool.
            val sourceChannel = ChannelWriters.launchWriter(GlobalCoroutineScope.instance,
                    context, true,
                    StreamReader(pool, responseStream, null)).channel
            val scope = CoroutineScopes.scopeOf(context)
            if (!FeatureFlags.skipChannelMapping) {
                // Unless the flag skips it, a second writer in the call's scope copies
                // sourceChannel into a channel built around ExceptionMappingHandler, and that
                // mapped channel becomes the body.
                val mappedChannel = MappedExceptionChannel(ExceptionMappingHandler(request))
                ChannelWriters.launchChannelWriter(scope, EmptyCoroutineContext,
                        mappedChannel, false,
                        ChannelWriter(sourceChannel, mappedChannel, null))
                mappedChannel
            } else {
                sourceChannel
            }
        } else {
            ResponseBody.empty
        }
        val weHeaders: Map<String?, List<String>> = connection.headerFields
        val capacity = MapCapacity.forSize(weHeaders.size)
        val respheader = LinkedHashMap<String, List<String>>(capacity)

        val downIterator = weHeaders.entries.iterator()
        while (downIterator.hasNext()) {
            val entry = downIterator.next()
            val entryKey: String? = entry.key
            // A null key becomes "". Keys that differ only in case collapse, and the later entry
            // wins; for example, "Content-Type" and "content-type" leave one "content-type" entry.
            val key = entryKey?.lowercase(
                Locale.getDefault()
            ) ?: ""
            respheader[key] = entry.value
        }
        val filteredList = LinkedHashMap<String, List<String>>()

        val downIterator2 = respheader.entries.iterator()
        while (downIterator2.hasNext()) {
            val entry = downIterator2.next()
            // Removes the "" key made from a null name, along with any whitespace-only names.
            if (!entry.key.isBlank()) {
                filteredList[entry.key] = entry.value
            }
        }
        return HttpResponseData(status, requestData,
            ResponseHeaders(filteredList),
            HttpVersions.defaultVersion, body, callContext)
    }
}
