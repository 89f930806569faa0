package unnamed

/** What a tab's page load tells its caller. */
sealed interface LaunchEvent {
    /** The page load was launched. */
    object Started : LaunchEvent
}
