/*
 * Parameters object with no entries that always reports empty. It equals any ContentHolder that is
 * empty, and it prints as "Parameters" followed by an empty set.
 */
package unnamed

object EmptyParameters : ContentHolder {
    override val caseInsensitiveName: Boolean
        get() = true

    override fun entries(): Set<Map.Entry<String, List<String>>> = emptySet()

    override fun equals(other: Any?): Boolean {
        return other is ContentHolder && other.isEmpty()
    }

    override fun isEmpty(): Boolean {
        return true
    }
    override fun toString(): String {
        return "Parameters ${entries()}"
    }
}
