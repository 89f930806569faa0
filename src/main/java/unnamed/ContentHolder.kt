/*
 * Adds nothing to ContentBase except an empty companion object.
 */
package unnamed

interface ContentHolder : ContentBase {
    companion object
}
