/*
 * Holds a topics result as a plain topics list and a list of encrypted topics. Both lists are
 * compared and hashed as sets, so element order never affects equality.
 */
package unnamed

import java.util.ArrayList
import java.util.HashSet
import java.util.Objects

class TopicsResponse constructor(
    val topics: ArrayList<Any>?,
    val encryptedTopics: List<EncryptedTopicData>
) {

    constructor() : this(null, throw NullPointerException())

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is TopicsResponse) {
            // Equality needs equal sizes plus equal distinct sets, so [a, a, b] equals [a, b, b]
            // while [a, b] does not equal [a, a, b].
            return topics!!.size == other.topics!!.size &&
                    encryptedTopics.size == other.encryptedTopics.size &&
                    HashSet(topics) == HashSet(other.topics) &&
                    HashSet(encryptedTopics) == HashSet(other.encryptedTopics)
        }
        return false
    }

    override fun hashCode(): Int {
        return Objects.hash(topics?.let { HashSet(it) }, HashSet(encryptedTopics))
    }

    override fun toString(): String {
        return "GetTopicsResponse: Topics=$topics, EncryptedTopics=$encryptedTopics"
    }
}
