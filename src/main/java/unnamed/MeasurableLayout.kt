/*
 * Extends k25 with a measure call taking constraints as a Long.
 */
package unnamed

import androidx.compose.ui.layout.v

interface MeasurableLayout : k25 {

    fun measure(constraints: Long): v
}
