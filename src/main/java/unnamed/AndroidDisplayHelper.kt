package unnamed

import ads_mobile_sdk.gn1
import android.app.Activity
import android.content.res.Resources
import android.graphics.Point
import android.graphics.Rect
import android.view.MotionEvent

object AndroidDisplayHelper : WindowBoundsProvider {

    @JvmStatic
    var cachedUserAgent: String? = null

    @JvmStatic
    var cachedAdId: String? = null

    @kotlin.jvm.JvmStatic
    public final fun mergeSettings(nativeSettings: Any?, javaSettings: Any?): gn1? {
        val nativeMap = nativeSettings as gn1?
        val javaMap = javaSettings as gn1
        // With no Java entries, the native value is returned as is, even if null. Otherwise
        // nativeSettings must be non-null, or !! throws.
        return if (javaMap.isEmpty()) {
            nativeMap
        } else {
            // When nativeMap.a is false, nativeMap.b() is used. If its a is still false,
            // ReadOnlyFailures is raised.
            val mutableGn1 = if (nativeMap!!.a) nativeMap else nativeMap.b()
            if (mutableGn1.a) {
                if (!javaMap.isEmpty()) {
                    mutableGn1.putAll(javaMap)
                }
                mutableGn1
            } else {
                ReadOnlyFailures.raise()
                null
            }
        }
    }

    @JvmStatic
    public final fun logDebug(logger: qq2.a, TAG: String, message: String) {
        logger.a.d(TAG, message.toString())
    }

    @JvmStatic
    public final fun goBuildPointerEventDispatch(
        siteId: go7,
        requestId: Long,
        handler: (MotionEvent) -> Unit,
        isCancel: Boolean
    ) {
        val pointerEvent = siteId.b
        val motionEvent: MotionEvent? = if (pointerEvent != null) pointerEvent.b.b else null
        if (motionEvent != null) {
            val action = motionEvent.action
            if (isCancel) {
                // ACTION_CANCEL. The original action is restored after the handler runs.
                motionEvent.action = 3
            }
            // The high 32 bits hold the x offset and the low 32 bits hold the y offset, each as
            // raw float bits.
            val top = java.lang.Float.intBitsToFloat((requestId shr 32).toInt())
            val left = java.lang.Float.intBitsToFloat(requestId.toInt())
            // The shift is undone after the handler, so the shared MotionEvent comes back
            // unchanged.
            motionEvent.offsetLocation(-top, -left)
            handler(motionEvent)
            motionEvent.offsetLocation(top, left)
            motionEvent.action = action
        } else {
            Failures.raise("The PointerEvent receiver cannot have a null MotionEvent.")
        }
    }

    override fun getUsableWindowBounds(activity: Activity): Rect {
        val bounds = Rect()
        val display = activity.windowManager.defaultDisplay
        display.getRectSize(bounds)
        // In multi-window mode, the rect size is returned without adjustment.
        if (!activity.isInMultiWindowMode) {
            val realSize = Point()
            display.getRealSize(realSize)
            val resources: Resources = activity.resources
            val identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android")
            // A missing resource counts as zero height.
            val navBarHeight = if (identifier > 0) resources.getDimensionPixelSize(identifier) else 0
            // If OS does not count navBar as part of windowSize, manually add navBar back to window
            when {
                // Bottom is tried first, so only one edge grows. For example, bottom 2208 plus 132
                // equals real 2340, so bottom becomes 2340.
                bounds.bottom + navBarHeight == realSize.y -> bounds.bottom += navBarHeight
                bounds.right + navBarHeight == realSize.x -> bounds.right += navBarHeight
            }
        }
        return bounds
    }
}
