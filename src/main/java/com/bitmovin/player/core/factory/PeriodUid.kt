package com.bitmovin.player.core.factory

import android.util.Pair

/**
 * Identifies a period either by the uid of its playlist (a [Pair] uid) or by the uid of its source.
 */
internal sealed class PeriodUid {
    data class SourceUid(val uid: Any) : PeriodUid() {
        override fun toString(): String = "Source(uid=$uid)"
    }

    data class PlaylistUid(val uid: Any) : PeriodUid() {
        override fun toString(): String = "Playlist(uid=$uid)"
    }

    companion object {
        /**
         * Only an android.util.Pair counts as a playlist uid. Any other value, including a Kotlin
         * Pair, becomes a source uid.
         */
        fun create(uid: Any): PeriodUid =
            if (uid is Pair<*, *>) {
                PlaylistUid(uid)
            } else {
                SourceUid(uid)
            }
    }
}
