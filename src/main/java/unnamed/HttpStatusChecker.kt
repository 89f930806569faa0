package unnamed

/** Tells from a failed reply whether the session token still holds. */
object HttpStatusChecker {
    /** A 401 (Unauthorized) reply means the token is no longer accepted. */
    @JvmStatic
    fun isTokenValid(code: Int, body: String?): Boolean = code != 401
}
