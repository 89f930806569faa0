package unnamed

/** The start screen's progress, 0 to 100. */
class ProgressState {
    @Volatile
    var doubleValue: Double = 0.0
}
