package unnamed

/** Sizes of the app's fixed bars, as last laid out. */
class ScreenMetrics private constructor() {
    /** The bottom navigation bar's height in px. */
    var bottomNavHeight: Int = 0
        private set

    fun setBottomNavHeight(height: Int) {
        bottomNavHeight = height
    }

    companion object {
        @JvmField
        val instance = ScreenMetrics()
    }
}
