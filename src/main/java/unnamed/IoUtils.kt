/*
 * Holds stateless helpers for three jobs: releasing assorted closable or recyclable objects,
 * choosing a cache directory, and computing a float offset from a packed pair of floats.
 * getCacheDirectory relies on the private getExternalCacheDir. It falls back step by step to the
 * context's cache directory and then to a path built from the package name.
 */
package unnamed

import android.Manifest.permission
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.TypedArray
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.os.Environment
import java.io.File
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit

internal object IoUtils {

  const val DEFAULT_FLAGS = 0

  /**
   * Null resources are ignored. With a suppressor, any failure while closing is attached to it
   * instead of being thrown. Without one, the resource is released by its type below, and
   * exceptions from close or shutdown propagate.
   */
  fun closeQuietly(resource: ReleasableResource?, suppressor: Throwable?) {
    if (resource == null) {
      return
    }
    if (suppressor != null) {
      try {
        closeResource(resource)
      } catch (suppressed: Throwable) {
        ThrowableUtils.addSuppressedIfDifferent(suppressor, suppressed)
      }
      return
    }
    when (resource) {
      is AutoCloseable -> {
        resource.close()
      }
      is ExecutorService -> {
        // The common pool is never shut down, and an executor that has already terminated is left
        // alone.
        if (resource !== ForkJoinPool.commonPool() && !resource.isTerminated) {
          resource.shutdown()

          // Waits in one-day steps until the executor terminates. The first interrupt escalates to
          // shutdownNow, and later interrupts are swallowed. The thread's interrupt flag is
          // restored once the loop ends.
          var interrupted = false
          var terminated = false
          do {
            try {
              terminated = resource.awaitTermination(1, TimeUnit.DAYS)
            } catch (_: InterruptedException) {
              if (!interrupted) {
                resource.shutdownNow()
                interrupted = true
              }
            }
          } while (!terminated)
          if (interrupted) {
            Thread.currentThread().interrupt()
          }
        }
      }
      is TypedArray -> {
        resource.recycle()
      }
      is MediaMetadataRetriever -> {
        resource.release()
      }
      else -> {
        // MediaDrm is not a ReleasableResource, so it is checked as a plain object
        val drm: Any = resource
        // Any other resource type reaches bugcheck, and nothing is released.
        if (drm !is MediaDrm) {
          bugcheck()
          return
        }
        drm.release()
      }
    }
  }

  fun getCacheDirectory(context: Context, defaultToExternal: Boolean): File {
    var appCacheDir: File? = null
    var externalStorageState: String
    // If the storage state cannot be read, it is treated as unknown, so the external branch below
    // is not taken.
    try {
      externalStorageState = Environment.getExternalStorageState()
    } catch (e: NullPointerException) {
      externalStorageState = ""
    } catch (e: IncompatibleClassChangeError) {
      externalStorageState = ""
    }
    // External storage is used only when requested, mounted, and the write-permission check
    // passes. For example, mounted storage with the permission denied falls through to
    // context.cacheDir.
    if (
      defaultToExternal &&
        Environment.MEDIA_MOUNTED == externalStorageState &&
        context.checkCallingOrSelfPermission(permission.WRITE_EXTERNAL_STORAGE) ==
          PackageManager.PERMISSION_GRANTED
    ) {
      appCacheDir = getExternalCacheDir(context)
    }
    if (appCacheDir == null) {
      appCacheDir = context.cacheDir
    }
    // Last resort when the context reports no cache directory: a path built from the package name
    // is logged and returned, even if it does not exist.
    if (appCacheDir == null) {
      val cacheDirPath = "/data/data/" + context.packageName + "/cache/"
      Logger.w("Can't define system cache directory! '%s' will be used.", cacheDirPath)
      appCacheDir = File(cacheDirPath)
    }
    return appCacheDir
  }

  /**
   * Returns half the magnitude of the Offset built from the two floats in packed, plus
   * density.toPx(10f) when tailHit. For example, a magnitude of 10 gives 5 without tailHit.
   */
  fun calculateOffset(density: Density, tailHit: Boolean, packed: Long): Float {
    val baseWidth = Offset(
      PackedFloatPair.getFirst(packed),
      PackedFloatPair.getSecond(packed),
    ).getMagnitude() / 2f
    val filterWidth = if (tailHit) {
      density.toPx(10f)
    } else {
      0f
    }
    return baseWidth + filterWidth
  }

  /**
   * Builds Android/data/<package>/cache under external storage and creates it on first use. It
   * returns null only when the directories cannot be made.
   */
  private fun getExternalCacheDir(context: Context): File? {
    val dataDir = File(File(Environment.getExternalStorageDirectory(), "Android"), "data")
    val appCacheDir = File(File(dataDir, context.packageName), "cache")
    if (!appCacheDir.exists()) {
      if (!appCacheDir.mkdirs()) {
        Logger.w("Unable to create external cache directory")
        return null
      }
      // A .nomedia marker is added only when the directory is newly created. A failure to create
      // the marker is logged, not fatal.
      try {
        File(appCacheDir, ".nomedia").createNewFile()
      } catch (e: IOException) {
        Logger.log(4, null, "Can't create \".nomedia\" file in application external cache directory")
      }
    }
    return appCacheDir
  }
}
