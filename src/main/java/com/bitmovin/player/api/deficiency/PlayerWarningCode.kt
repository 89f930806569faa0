package com.bitmovin.player.api.deficiency

/** Warnings of the player itself. */
enum class PlayerWarningCode(override val value: Int) : WarningCode {
    General(1900),
    DecoderInitializationFallback(1901),
    InconsistentStateInIma(1902),
}
