/*
 * Inserts a reorder or in-order drawing barrier into a Canvas. Below Q, the Canvas barrier methods
 * are looked up once, cached in the shared fields, and then invoked on every call. Every
 * reflection failure is swallowed, so a method that could not be found stays null and requests for
 * its barrier do nothing.
 */
package unnamed

import android.graphics.Canvas
import android.os.Build
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * Class containing helper methods for invoking draw calling barriers.
 */
object CanvasBarrierHelper {
    /**
     * Set after the first lookup attempt, whether or not it succeeded, so later calls reuse the
     * cached fields instead of repeating the reflection.
     */
    @JvmField
    var reflectionInitialized: Boolean = false

    @JvmField
    var insertReorderBarrierMethod: Method? = null
    @JvmField
    var insertInorderBarrierMethod: Method? = null

    @JvmStatic
    fun insertBarrier(canvas: Canvas, isReorderBarrier: Boolean) {
        // Q and later call Canvas.enableZ/disableZ; older versions look up the Canvas barrier
        // methods by reflection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (isReorderBarrier) canvas.enableZ() else canvas.disableZ()
        } else {
            if (!reflectionInitialized) {
                try {
                    // On P, the two methods are fetched by calling Class.getDeclaredMethod itself
                    // through reflection with an empty parameter-type array. Other versions below
                    // Q call getDeclaredMethod directly.
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
                      val getMethod = Class::class.java.getDeclaredMethod(
                          "getDeclaredMethod",
                          String::class.java,
                          arrayOf<Class<*>>()::class.java
                      )
                        insertReorderBarrierMethod = getMethod.invoke(
                            Canvas::class.java,
                            "insertReorderBarrier",
                            arrayOf<Class<*>>()
                        ) as Method?

                        insertInorderBarrierMethod = getMethod.invoke(
                            Canvas::class.java,
                            "insertInorderBarrier",
                            arrayOf<Class<*>>()
                        ) as Method?
                    } else {
                        insertReorderBarrierMethod =
                            Canvas::class.java.getDeclaredMethod("insertReorderBarrier")
                        insertInorderBarrierMethod =
                            Canvas::class.java.getDeclaredMethod("insertInorderBarrier")
                    }

                    // Makes the cached methods invocable even if they are not public; a null field
                    // is skipped.
                    insertReorderBarrierMethod?.setAccessible(true)
                    insertInorderBarrierMethod?.setAccessible(true)
                } catch (_: IllegalAccessException) {
                } catch (_: InvocationTargetException) {
                } catch (_: NoSuchMethodException) {
                }
                reflectionInitialized = true
            }
            // Exactly one branch runs per call. An exception from the access checks or from the
            // invoked method is caught and dropped.
            try {
                if (isReorderBarrier) {
                    insertReorderBarrierMethod?.invoke(canvas)
                }
                if (!isReorderBarrier) {
                    insertInorderBarrierMethod?.invoke(canvas)
                }
            } catch (_: IllegalAccessException) {
            } catch (_: InvocationTargetException) {
            }
        }
    }
}
