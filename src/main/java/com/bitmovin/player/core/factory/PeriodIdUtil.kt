/*
 * Checks a period uid against the matching half of a combined id.
 */
package com.bitmovin.player.core.factory

internal object PeriodIdUtil {
    fun matchesPeriodId(periodId: CombinedPeriodId, periodUid: PeriodUid?): Boolean {
        // A null uid never matches, and each uid kind is compared only with its own half.
        return when (periodUid) {
            is PeriodUid.PlaylistUid -> periodId.playlistUid == periodUid
            is PeriodUid.SourceUid -> periodId.sourceUid == periodUid
            else -> false
        }
    }
}
