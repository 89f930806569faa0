package unnamed

/** Where the micro-drama player takes the episode's start position from. */
enum class PlaybackSource { NONE, FROM_LINK, FROM_FOR_YOU, FROM_WATCHTIMELINE, FROM_DB }
