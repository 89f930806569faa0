/*
 * Holds fixed settings (counts 1 to 16, enabled), a new AdQueue and a loader built from the
 * context.
 */
package unnamed

import android.content.Context

internal class AdLoaderState(context: Context) : AdLoaderBase() {
    val maxCount: Int = 16
    val minCount = 1
    val enabled = true
    val pendingQueue = AdQueue()
    val adLoader = RenderScriptBlurTransformation(context)
}
