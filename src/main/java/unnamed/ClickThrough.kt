/*
 * Pairs an optional tracking id with a URL, and equality, hashing and toString all use both
 * fields, so instances with the same pair act as one map key.
 */
package unnamed

/**
 * Click-through target with an optional id and its URL.
 */
internal class ClickThrough(
    val trackingId: String?,
    val url: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ClickThrough) return false

        if (trackingId != other.trackingId) return false
        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        // A null id hashes as 0, so (null, url) hashes to url.hashCode().
        var result = trackingId?.hashCode() ?: 0
        result = 31 * result + url.hashCode()
        return result
    }

    override fun toString(): String {
        return "ClickThrough(id=$trackingId, url=$url)"
    }


}
