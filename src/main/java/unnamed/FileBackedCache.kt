/*
 * Wraps a byte source that can be spooled into a temp file on request. file() copies the whole
 * source once into a new file in the directory from fileProvider, then drops the source and
 * provider. openSource returns the held source, or a new buffered source over that file. close
 * closes any held source and deletes the file. After close, file, fileOrNull and openSource throw
 * IllegalStateException.
 */
package unnamed

import java.io.File

class FileBackedCache(
    private var source: ByteSource?,

    private var fileProvider: (() -> File)?,
    private val factory: CacheableSource.Metadata
) : CacheableSource() {
    private var closed: Boolean = false
    private var filePath: StoragePath? = null

    @Synchronized
    override fun file(): StoragePath {
        check(!closed) { "closed" }
        // Later calls return the same path without copying again.
        filePath?.let { return it }

        val cacheDirectory = fileProvider!!.invoke()
        check(cacheDirectory.isDirectory) { "cacheDirectory must be a directory." }
        val tmp = StoragePath.fromFile(File.createTempFile("tmp", null, cacheDirectory))

        // Copies the whole source into the temporary file; a failure on close is kept as suppressed.
        Buffers.bufferSink(StorageSystem.SYSTEM.sink(tmp, false)).use { fileSink ->
            fileSink.writeAll(source!!)
        }

        // Clearing these makes the next openSource read back from the file instead of the already
        // consumed stream.
        this.source = null
        filePath = tmp
        fileProvider = null

        return tmp
    }

    @Synchronized
    override fun close() {
        this.closed = true

        source?.let {
            Closeables.closeQuietly(it)
        }

        filePath?.let {
            StorageSystem.SYSTEM.delete(it)
        }
    }

    @Synchronized
    override fun fileOrNull(): StoragePath? {
        check(!closed) { "closed" }
        return filePath
    }

    override fun metadata(): CacheableSource.Metadata {
        return factory
    }

    @Synchronized
    override fun openSource(): ByteSource {
        check(!closed) { "closed" }
        // The same held source is returned on every call until file() clears it, so callers share
        // its read position.
        source?.let { return it }

        return Buffers.bufferSource(StorageSystem.SYSTEM.source(filePath!!)).also { source = it }
    }
}
