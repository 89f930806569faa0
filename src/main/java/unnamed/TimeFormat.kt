/*
 * Declares TimeFormat as a BaseFormat subtype with only an empty companion object.
 */
package unnamed

interface TimeFormat : BaseFormat {
    companion object
}
