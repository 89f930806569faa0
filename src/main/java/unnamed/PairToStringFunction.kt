/*
 * Formats a pair as first=second, or just first when second is null; ("a", 1) gives a=1.
 */
package unnamed

object PairToStringFunction : (Pair<String, Any?>) -> String {
    override fun invoke(pair: Pair<String, Any?>): String {
        val first = pair.first
        val second = pair.second
        return if (second === null) {
            first
        } else {
            "$first=$second"
        }
    }
}
