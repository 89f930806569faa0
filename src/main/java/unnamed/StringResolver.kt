/*
 * Declares value lookup through a loader and formatting of a descriptor with a key.
 */
package unnamed

interface StringResolver {
    public fun <T> getOrCompute(loader: ValueLoader<out T>, description: String): T

    public fun formatArgs(descriptor: KeyDescriptor, key: Any?): String
}
