/*
 * Value holder pairing a drawable with an enabled flag; equals and hashCode both combine the
 * drawable's own equality with the flag, so they stay consistent.
 */
package unnamed

import android.graphics.drawable.Drawable

class DrawableWithFlag(
    val drawable: Drawable,
    val isEnabled: Boolean
) {
    override fun hashCode(): Int {
        return 31 * drawable.hashCode() + isEnabled.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        return this === other || (other is DrawableWithFlag && this.drawable == other.drawable && this.isEnabled == other.isEnabled)
    }
}
