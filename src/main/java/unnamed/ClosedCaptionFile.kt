/*
 * Holds one caption file's URL plus its optional type and language.
 */
package unnamed

data class ClosedCaptionFile(
    val url: String,
    val type: String?,
    val language: String?,
)
