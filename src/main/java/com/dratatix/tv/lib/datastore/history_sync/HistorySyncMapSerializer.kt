/*
 * Serializes the HistorySyncMap protobuf message for a DataStore. Reads parse the stream directly,
 * writes run on DispatcherProvider.gpDispatcher, and an empty message serves as the default.
 */
package com.dratatix.tv.lib.datastore.history_sync

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.gallelio.datastore.HistorySyncMap
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.withContext
import unnamed.DispatcherProvider

object HistorySyncMapSerializer : Serializer<HistorySyncMap> {

    /**
     * DataStore uses this when no stored data exists yet; each access builds a new empty message.
     */
    override val defaultValue: HistorySyncMap
        get() = HistorySyncMap.newBuilder().build()

    override suspend fun readFrom(input: InputStream): HistorySyncMap {
        return try {
            HistorySyncMap.parseFrom(input)
        } catch (exception: Exception) {
            throw CorruptionException("无法解析 HistorySyncMap 数据", exception)
        }
    }

    override suspend fun writeTo(t: HistorySyncMap, output: OutputStream) {
        withContext(DispatcherProvider.gpDispatcher) {
            t.writeTo(output)
        }
    }
}
