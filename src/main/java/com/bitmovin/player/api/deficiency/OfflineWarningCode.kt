package com.bitmovin.player.api.deficiency

/** Warnings of offline downloads. */
enum class OfflineWarningCode(override val value: Int) : WarningCode {
    General(3900),
    DrmLicenseReleaseFailed(3901),
}
