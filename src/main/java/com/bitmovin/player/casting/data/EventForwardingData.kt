/*
 * Wraps the event name array in a data class whose equals and hashCode compare the array's
 * contents rather than the array reference.
 */
package com.bitmovin.player.casting.data

/**
 * Holds the names of the events that should be forwarded.
 */
data class EventForwardingData(val eventForwarding: Array<String>) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as EventForwardingData

        if (!eventForwarding.contentEquals(other.eventForwarding)) return false

        return true
    }

    /**
     * Matches equals: two instances holding the same names in the same order hash the same.
     */
    override fun hashCode(): Int {
        return eventForwarding.contentHashCode()
    }
}
