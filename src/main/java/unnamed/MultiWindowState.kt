package unnamed

/** Whether the app shows in multi-window mode, as the activities last reported it. */
object MultiWindowState {
    @JvmField
    var isInMultiWindowMode: Boolean = false

    @JvmField
    var hasInMultiWindowMode: Boolean = false
}
