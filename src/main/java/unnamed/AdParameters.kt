/*
 * Pairs a metadata string with a nullable xmlEncoded flag.
 */
package unnamed

data class AdParameters(
    val xmlEncoded: Boolean?,
    val metadata: String
)
