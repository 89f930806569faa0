package com.bitmovin.player.core.offline

import com.bitmovin.player.api.deficiency.ErrorEvent
import com.bitmovin.player.api.deficiency.OfflineErrorCode

/** An error of offline handling, as an OfflineContentManagerListener receives it. */
data class OfflineErrorEvent(override val code: OfflineErrorCode, override val message: String, override val data: Any? = null) : ErrorEvent
