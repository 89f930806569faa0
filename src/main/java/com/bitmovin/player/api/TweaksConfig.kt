package com.bitmovin.player.api

import androidx.media3.datasource.cache.Cache
import com.bitmovin.player.api.network.HttpRequestType
import org.chromium.net.CronetEngine
import java.util.concurrent.Future

/** Fine tuning of the player's internals. */
data class TweaksConfig(
    /** Seconds between two TimeChanged events; 0 or less emits one each progress tick. */
    var timeChangedInterval: Double = 0.2,
    var useDrmSessionForClearPeriods: Boolean = false,
    var useDrmSessionForClearSources: Boolean = false,
    var bandwidthMeterType: BandwidthMeterType = BandwidthMeterType.Default(),
    var languagePropertyNormalization: Boolean = true,
    var allowChunklessPreparationForHls: Boolean = true,
    var assumeEmsgMetadataForHlsChunklessPreparations: Boolean = false,
    var useFiletypeExtractorFallbackForHls: Boolean = false,
    var parseSubtitlesDuringExtraction: Boolean = true,
    var enableMainContentDecodingDuringAds: Boolean = false,
    var localDynamicDashWindowUpdateInterval: Double? = null,
    var maxForwardBufferLevelForQualityDecrease: Double? = null,
    var minForwardBufferLevelForQualityIncrease: Double? = null,
    var bandwidthFractionAvailableToUse: Float? = null,
    var loadErrorFallbackConfig: LoadErrorFallbackConfig? = null,
    var httpResponseTypesToPreprocess: Set<HttpRequestType> = emptySet(),
    var exoPlayerCache: Cache? = null,
    var cronetEngine: Future<CronetEngine>? = null,
    var forceReuseVideoCodecReasons: Set<ForceReuseVideoCodecReason> = emptySet(),
    var devicesThatRequireSurfaceWorkaround: List<DeviceDescription> = emptyList(),
)
