package unnamed

/** Outcome of a backend call: the data, or why there is none. */
sealed class ResultState<out T> {
    data class Success<out T>(val data: T) : ResultState<T>()

    /** The call failed: HTTP code (0 when no answer came), the error body, and the cause. */
    data class NetworkError(
        val code: Int = 0,
        val errorBody: Any? = null,
        val throwable: Throwable? = null,
    ) : ResultState<Nothing>() {
        constructor(throwable: Throwable?, code: Int) : this(code, null, throwable)
    }

    data class Error(val exception: Throwable) : ResultState<Nothing>()

    /** The session token is no longer accepted. */
    object TokenInvalid : ResultState<Nothing>()

    /** The server moved the user to another area. */
    object ChangedArea : ResultState<Nothing>()
}
