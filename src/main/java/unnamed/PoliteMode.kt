package unnamed

/**
 * A stateless marker type. Every PoliteMode equals every other, all of them hash to 0, and each
 * prints as Polite.
 */
class PoliteMode {
    override fun equals(other: Any?): Boolean {
        if (other !is PoliteMode) {
            return false
        }
        return true
    }
    override fun hashCode(): Int {
        return 0
    }
    override fun toString(): String {
        return "Polite"
    }
}
