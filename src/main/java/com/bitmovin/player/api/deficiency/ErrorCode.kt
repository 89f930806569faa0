package com.bitmovin.player.api.deficiency

/** A numbered error code of the player, a source or offline handling. */
interface ErrorCode {
    val value: Int

    companion object {
        /** The code with this value among all player, source and offline error codes. */
        @JvmStatic
        fun fromValue(value: Int): ErrorCode =
            (PlayerErrorCode.entries + SourceErrorCode.entries + OfflineErrorCode.entries).firstOrNull { it.value == value }
                ?: throw IllegalArgumentException("Unknown error code: $value")
    }
}
