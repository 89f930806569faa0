package unnamed

/** The kind of an ad request. */
enum class AdType {
    VAST_AD,
}
