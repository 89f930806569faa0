package unnamed

/** Where an episode's playback key stands. */
enum class LoadStatus { NONE, LOADING, SUCCESS, FAILURE }
