package unnamed

/** Where an ad plays in the episode. */
enum class AdPosition {
    PRE_AD,
}
