/*
 * Single-method callback that receives a view and a float-array matrix.
 */
package unnamed

import android.view.View

fun interface ViewMatrixUpdater {
    fun updateMatrix(view: View, matrix: FloatArray)
}
