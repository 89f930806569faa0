/*
 * Declares a string-keyed disk cache with snapshots exposing data and metadata paths, plus a
 * Builder that sizes a RealDiskCache from the directory's filesystem.
 */
package unnamed

import android.os.StatFs
import java.io.Closeable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

interface DiskCacheFactory {
    fun openEditor(key: String): RealDiskCache.Editor?
    fun getFileSystem(): FileSystem
    fun openSnapshot(key: String): RealDiskCache.Snapshot?

    interface Snapshot : Closeable {
        fun edit(): RealDiskCache.Editor?
        fun getData(): Path
        fun getMetadata(): Path
    }

    class Builder {
        val fileSystem: FileSystem = FileSystem.SYSTEM
        val maxSizePercent: Double = 0.02
        val minimumCacheSize: Long = 10L * 1024 * 1024
        val maximumCacheSize: Long = 250L * 1024 * 1024
        var directory: Path? = null
        val dispatcher: CoroutineDispatcher = Dispatchers.IO

        fun build(): RealDiskCache? {
            val dir = directory
            // directory must be set before build; otherwise the failure is reported and null is
            // returned.
            if (dir == null) { CoroutineAssert.fail("directory == null"); return null }
            val maxSize = if (maxSizePercent > 0) {
                try {
                    val file = dir.toFile()
                    file.mkdir()
                    // Takes 2% of the filesystem's total bytes, clamped to 10–250 MiB: a 64 GiB
                    // volume gives about 1.28 GiB, so 250 MiB; any exception falls back to 10 MiB.
                    StatFs(file.absolutePath).run { (maxSizePercent * blockCountLong * blockSizeLong).toLong().coerceIn(minimumCacheSize, maximumCacheSize) }
                } catch (e: Exception) { minimumCacheSize }
            } else 0L
            return RealDiskCache(maxSize, dispatcher, fileSystem, dir)
        }
    }
}
