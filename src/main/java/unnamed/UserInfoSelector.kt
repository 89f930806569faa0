package unnamed

/**
 * Function that returns the text of a URL string between the ':' after the scheme and the '@',
 * `null` if [ParsedUrl.fragment] is null or the URL has no password before an '@', or an empty
 * string if the fragment is empty.
 *
 * @property request The [ParsedUrl] whose URL string is read.
 */
internal class UserInfoSelector(
    private val request: ParsedUrl
) : () -> String? {
    override fun invoke(): String? {
        val string = request.url
        if (request.fragment == null) return null
        val user = request.fragment
        if (user!!.isEmpty()) return ""
        val start = string.indexOf(':', request.scheme.name.length + 3) + 1
        val end = string.indexOf('@', 0)
        // No '@' means no credentials, and no ':' before it means no password.
        if (end == -1 || start !in 1..end) return null
        return string.substring(start, end)
    }
}
