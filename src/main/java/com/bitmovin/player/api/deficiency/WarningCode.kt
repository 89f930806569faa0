package com.bitmovin.player.api.deficiency

/** A numbered warning code of the player, a source or offline handling. */
interface WarningCode {
    val value: Int

    companion object {
        /** The code with this value among all player, source and offline warning codes. */
        @JvmStatic
        fun fromValue(value: Int): WarningCode =
            (PlayerWarningCode.entries + SourceWarningCode.entries + OfflineWarningCode.entries).firstOrNull { it.value == value }
                ?: throw IllegalArgumentException("Unknown warning code: $value")
    }
}
