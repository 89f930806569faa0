package com.bitmovin.player.api.deficiency

/** Warnings while loading or playing a source. */
enum class SourceWarningCode(override val value: Int) : WarningCode {
    General(2900),
    UnsupportedCodecOrFormat(2901),
    ThumbnailLoadingFailed(2902),
    DrmGeneral(2903),
    DrmRequestFailed(2904),
    DrmKeyExpired(2905),
    DrmSecurityLevelEnforcementFailed(2906),
}
