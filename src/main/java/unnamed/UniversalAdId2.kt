/*
 * Pairs an ad-id registry with an id value; two instances are equal exactly when both strings
 * match.
 */
package unnamed

class UniversalAdId2(val idRegistry: String, val idValue: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else {
            if (other !is UniversalAdId2) {
                return false
            } else {
                if (this.idRegistry != other.idRegistry) {
                    return false
                } else if (this.idValue != other.idValue) {
                    return false
                } else {
                    return true
                }
            }
        }
    }

    override fun hashCode(): Int {
        // Registry hash times 31 plus value hash, consistent with equals, so swapping the two
        // fields usually changes the hash.
        return this.idRegistry.hashCode() * 31 + this.idValue.hashCode()
    }

    /**
     * The text uses the name UniversalAdId.
     */
    override fun toString(): String {
        return "UniversalAdId(idRegistry=${this.idRegistry}, idValue=${this.idValue})"
    }
}
