/*
 * Bundles a scheme UUID, an optional license URL and a session keep-alive flag into one
 * value-compared data class.
 */
package com.bitmovin.player.core.drm

import java.util.UUID

internal data class DrmConfigKey(
    val uuid: UUID,
    val licenseUrl: String?,
    val shouldKeepDrmSessionsAlive: Boolean,
)
