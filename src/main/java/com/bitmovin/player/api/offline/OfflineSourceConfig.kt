package com.bitmovin.player.api.offline

import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import java.io.File

/** A source config that plays downloaded content from [cacheDirectory]. */
class OfflineSourceConfig @JvmOverloads constructor(
    url: String,
    type: SourceType,
    val drmId: String?,
    val cacheDirectory: File,
    val trackStateFile: File? = null,
    val isRestrictToOffline: Boolean = true,
    val resourceIdentifierCallback: ResourceIdentifierCallback? = null,
) : SourceConfig(url, type)
