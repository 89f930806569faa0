package com.bitmovin.player.api.network

/** What a request of the player is for. */
enum class HttpRequestType {
    ManifestDash,
    ManifestHlsMaster,
    ManifestHlsVariant,
    ManifestSmooth,
    MediaProgressive,
    MediaVideo,
    MediaAudio,
    MediaSubtitles,
    KeyHlsAes,
    DrmLicenseWidevine,
    DrmLicensePlayReady,
    DrmLicenseNagraConnect,
    Unknown,
}
