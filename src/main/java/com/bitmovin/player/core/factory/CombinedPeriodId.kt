/*
 * Pairs a period's source uid with its playlist uid so that either one can identify it; equality
 * and hashing use both.
 */
package com.bitmovin.player.core.factory

internal class CombinedPeriodId(
    val sourceUid: PeriodUid.SourceUid,
    val playlistUid: PeriodUid.PlaylistUid,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CombinedPeriodId) return false

        if (sourceUid != other.sourceUid) return false
        if (playlistUid != other.playlistUid) return false

        return true
    }

    /**
     * Combines both hashes with the multiplier 31, consistent with equals.
     */
    override fun hashCode(): Int {
        var result = sourceUid.hashCode()
        result = 31 * result + playlistUid.hashCode()
        return result
    }

    override fun toString(): String {
        return "CombinedPeriodId(source=$sourceUid, playlist=$playlistUid)"
    }

    companion object {
        /**
         * Takes the playlist uid first, while the constructor takes the source uid first; neither
         * argument's type is checked.
         */
        fun create(playlistUid: Any, sourceUid: Any): CombinedPeriodId =
            CombinedPeriodId(PeriodUid.SourceUid(sourceUid), PeriodUid.PlaylistUid(playlistUid))
    }
}
