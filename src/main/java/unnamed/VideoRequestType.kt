package unnamed

/** Which request a short-drama VOD item has out for its video; NONE while it has none. */
enum class VideoRequestType {
    NONE,
}
