/*
 * Copies touch position, progress and swipe edge from a platform BackEvent into read-only fields
 * when constructed, and prints all four in toString.
 */
package unnamed

import android.window.BackEvent

class BackEventCompat(backEvent: BackEvent) {
    val touchX: Float
    val touchY: Float
    val progress: Float
    val swipeEdge: Int

    init {
        this.touchX = backEvent.touchX
        this.touchY = backEvent.touchY
        this.progress = backEvent.progress
        this.swipeEdge = backEvent.swipeEdge
    }

    override fun toString(): String {
        return "BackEventCompat{touchX=$touchX, touchY=$touchY, progress=$progress, swipeEdge=$swipeEdge}"
    }
}
