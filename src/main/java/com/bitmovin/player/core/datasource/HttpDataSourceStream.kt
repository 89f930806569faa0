package com.bitmovin.player.core.datasource

import androidx.media3.datasource.DataSource
import androidx.media3.datasource.HttpDataSource
import com.bitmovin.player.api.network.HttpRequest
import com.bitmovin.player.api.network.HttpRequestType
import com.bitmovin.player.api.network.HttpResponse
import com.bitmovin.player.api.network.PreprocessHttpResponseCallback
import com.bitmovin.player.base.internal.util.ScopeProvider
import java.io.ByteArrayInputStream
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.withContext

/**
 * Wrapper for [androidx.media3.datasource.HttpDataSource] which passes the data read through the [preprocessCallback]
 *
 * @param request request which this stream was created
 * @param preprocessCallback The callback which is called on the data read by this stream. The returned new data will be returned by this stream
 * @param requestType request type passed to the [preprocessCallback]
 * @param dataSource [DataSource] bytes will be read from
 */
internal class HttpDataSourceStream(
    private val request: HttpRequest,
    private val preprocessCallback: PreprocessHttpResponseCallback,
    private val requestType: HttpRequestType,
    private val dataSource: HttpDataSource,
    private val scopeProvider: ScopeProvider,
    overallBytesLimit: Long,
) {
    // Keep bytes read from dataSource and process it as necessary
    private var stream: ByteArrayInputStream? = null

    /**
     * Limits above Int.MAX_VALUE fail at construction, since the whole body is buffered in one
     * ByteArray, whose size is an Int.
     */
    private val overallBytesToRead: Int = toIntOrElse(overallBytesLimit) {
        throw IllegalStateException("overallBytesToRead must be <= ${Int.MAX_VALUE}")
    }

    /**
     * Blocks the calling thread until the read and preprocessing finish. Each call reads the data
     * source again and replaces stream.
     */
    private fun loadStream() = kotlinx.coroutines.runBlocking(EmptyCoroutineContext) {
        val loadedStream = ByteArrayInputStream(
            preprocessResponse(buildResponse(readFromDataSource(dataSource))).body,
        )
        stream = loadedStream
        loadedStream
    }

    /**
     * Must be called before read, because this is what loads stream.
     */
    fun available2(): Int = loadStream().available()

    fun read(buffer: ByteArray, offset: Int, readLength: Int): Int {
        // Returns -1 (end of input) when stream has not been loaded yet.
        return stream?.read(buffer, offset, readLength) ?: -1
    }

    fun close() {
        stream?.close()
    }

    private fun preprocessResponse(response: HttpResponse): HttpResponse {
        // A null from the callback, or from its get(), keeps the unprocessed response.
        return preprocessCallback.preprocessHttpResponse(requestType, response)?.get() ?: response
    }

    private suspend fun readFromDataSource(dataSource: DataSource): ByteArray {
        return with(scopeProvider.dispatchers) {
            // The blocking reads run on the io dispatcher, not on the thread held by runBlocking.
            withContext(io) {
                // A limit of -1 means no limit, so the whole source is read.
                if (overallBytesToRead != -1) {
                    readBytes(dataSource, overallBytesToRead)
                } else {
                    readAllBytes(dataSource)
                }
            }
        }
    }

    private fun buildResponse(body: ByteArray): HttpResponse {
        // Throws IllegalStateException when the data source reports no uri.
        return dataSource.uri?.toString()?.let { url ->
            HttpResponse(
                request,
                url,
                dataSource.responseCode,
                toHeaderMap(dataSource.responseHeaders),
                body,
            )
        } ?: error("Uri in DataSource must not be null")
    }
}
