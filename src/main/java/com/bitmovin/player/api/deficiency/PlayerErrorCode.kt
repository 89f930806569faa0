/*
 * Player error codes: 1000s general, 1100s decoder; ErrorCode.fromValue finds them by value.
 */
package com.bitmovin.player.api.deficiency

/** Errors of the player itself. */
enum class PlayerErrorCode(override val value: Int) : ErrorCode {
    General(1000),
    Timeout(1001),
    DecoderGeneral(1100),
    DecoderInitialization(1101),
    DecodingFailed(1102),
    DecodingUnsupported(1103),
    DecodingExceedsCapabilities(1104),
}
