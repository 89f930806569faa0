/*
 * Holds the parts of a parsed URL together with its full text. Identity rests only on the url
 * string: equals, hashCode and toString all use it alone. The encoded forms of path, query, user,
 * password and fragment are each computed on first access by their own initializer object and then
 * cached by Kotlin's lazy.
 */
package unnamed

class ParsedUrl(
    val scheme: UrlScheme,
    val host: String,
    val port: Int,
    val pathSegments: ArrayList<String>,
    contentHolder: UrlParameters,
    rawUserInfo: String,
    val query: String?,
    val fragment: String?,
    val secure: Boolean,
    val url: String
) {
    init {
        // A port outside 0..65535, such as 70000 or -1, throws IllegalArgumentException during
        // construction.
        require(port in 0 until 65536 || port == 0) {
            "port must be between 0 and 65535, or 0 if not set"
        }
    }

    val encodedPath: Lazy<String> = lazy(EncodedPathInitializer(this, 0))

    val encodedQuery: Lazy<String> = lazy(EncodedQueryInitializer(this))

    init {
        lazy(PathAndQueryInitializer(this, 0))
    }

    val encodedUser: Lazy<String> = lazy(EncodedUserInitializer(this))

    val encodedPassword: Lazy<String> = lazy(EncodedPasswordInitializer(this))

    val encodedFragment: Lazy<String> = lazy(EncodedFragmentInitializer(this))

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false
        // Two instances with different field values but the same url string count as equal.
        if (url != (other as ParsedUrl).url) return false
        return true
    }

    override fun hashCode(): Int {
        return url.hashCode()
    }

    override fun toString(): String {
        return url.toString()
    }
}
