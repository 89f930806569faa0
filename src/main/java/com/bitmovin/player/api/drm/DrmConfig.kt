package com.bitmovin.player.api.drm

import java.util.UUID

/** DRM settings of a source: the scheme ([uuid]), the licence server and how to talk to it. */
abstract class DrmConfig(
    val licenseUrl: String?,
    val uuid: UUID,
) {
    /** Extra HTTP headers sent with each licence request. */
    var httpHeaders: MutableMap<String, String>? = null

    /** Whether a stored (offline) licence may be renewed. */
    var isLicenseRenewable: Boolean = true

    /** Rewrites the licence server's response before it is handed to the DRM. */
    var prepareLicenseCallback: PrepareLicenseCallback? = null

    /** Rewrites the key request before it is sent to the licence server. */
    var prepareMessageCallback: PrepareMessageCallback? = null
}
