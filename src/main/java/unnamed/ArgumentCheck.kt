/*
 * Always throws IllegalArgumentException with the given text; its Nothing return type lets callers
 * use it as an expression.
 */
package unnamed

fun throwIllegalArgument(text: String): Nothing {
    throw IllegalArgumentException(text)
}
