package com.bitmovin.player.core.datasource

import androidx.media3.common.C
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSourceUtil
import java.io.ByteArrayOutputStream

/** Everything [dataSource] (already open) has left. */
internal fun readAllBytes(dataSource: DataSource): ByteArray = DataSourceUtil.readToEnd(dataSource)

/** At most [limit] bytes of [dataSource] (already open), fewer if it ends before. */
internal fun readBytes(dataSource: DataSource, limit: Int): ByteArray {
    val out = ByteArrayOutputStream()
    val buffer = ByteArray(minOf(limit, 16 * 1024).coerceAtLeast(1))
    while (out.size() < limit) {
        val read = dataSource.read(buffer, 0, minOf(buffer.size, limit - out.size()))
        if (read == C.RESULT_END_OF_INPUT) break
        out.write(buffer, 0, read)
    }
    return out.toByteArray()
}

/** Response headers with the values of a repeated header joined by commas; the status line (null key) is left out. */
internal fun toHeaderMap(headers: Map<String, List<String>>): Map<String, String> =
    headers.entries.mapNotNull { (name: String?, values) -> name?.let { it to values.joinToString(",") } }.toMap()

/** [value] as an Int, or what [orElse] gives when it does not fit. */
internal inline fun toIntOrElse(value: Long, orElse: () -> Int): Int =
    if (value in Int.MIN_VALUE..Int.MAX_VALUE) value.toInt() else orElse()
