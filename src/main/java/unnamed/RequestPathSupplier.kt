/*
 * Produces a string lazily by kind: kind 0 extracts the path of a ParsedUrl, and any other kind
 * labels a signals string.
 */
package unnamed

class RequestPathSupplier(private val source: Any?, private val kind: Int) : () -> String {
    override fun invoke(): String {
        when (kind) {
            0 -> {
                val uy = source as ParsedUrl
                val urlStr = uy.url
                return if ((uy.pathSegments.isEmpty())) {
                    ""
                } else {
                    val endIndex = urlStr.indexOf('/', startIndex = (uy.protocol.name.length + 3))
                    if (endIndex == -1) {
                        ""
                    } else {
                        val endIndex2 = urlStr.indexOfAny(charArrayOf('?', '#'), startIndex = endIndex, ignoreCase = false)
                        if (endIndex2 == -1) {
                            val substring = urlStr.substring(startIndex = endIndex)
                            substring
                        } else {
                            val substring2 = urlStr.substring(startIndex = endIndex, endIndex = endIndex2)
                            substring2
                        }
                    }
                }
            }
            else -> {
                return "Signals JSON: " + (source as String)
            }
        }
    }
}
