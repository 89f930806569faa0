package com.bitmovin.player.api.drm

/** Widevine-based DRM whose licence server needs an operator vault set on the media DRM. */
class NagraConnectConfig(licenseUrl: String?, val operatorVault: String) : DrmConfig(licenseUrl, WidevineConfig.UUID)
