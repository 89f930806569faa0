/*
 * Annotation value holding a URL string, compared by value.
 */
package unnamed

@NonNullResult
data class UrlAnnotation(
    val url: String
) : ComposeParams.Annotation
