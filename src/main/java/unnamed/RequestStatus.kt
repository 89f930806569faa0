package unnamed

/** Where a page's request stands. */
enum class RequestStatus {
    NONE,
    REQUESTING,
    SUCCESS,
    FAILURE
}
