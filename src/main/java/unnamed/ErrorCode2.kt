package unnamed

/** One-off errors the micro-drama VOD screen reports to its fragment. */
enum class ErrorCode2 { API_ERROR }
