/*
 * Open base class that only carries one ColorFilter for subclasses.
 */
package unnamed

import android.graphics.ColorFilter

open class ColorFilterHolder(
    @JvmField val colorFilter: ColorFilter
)
