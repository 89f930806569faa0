/*
 * Returns null when the query is null and "" when it is empty; otherwise it returns the URL text
 * between "<scheme>://" and the next ':' or '@'.
 */
package unnamed

class UserInfoGetter(val request: ParsedUrl) : () -> String? {
    override fun invoke(): String? {
        val requestedUrl = request.url
        val fullQuery = this.request.query ?: return null
        if (fullQuery.isEmpty()) {
            return ""
        }
        // The user info starts right after "<scheme>://".
        val protocolLen = request.scheme.name.length + 3
        val userInfoEnd = requestedUrl.indexOfAny(charArrayOf(':', '@'), protocolLen)
        return requestedUrl.substring(protocolLen, userInfoEnd)
    }
}
