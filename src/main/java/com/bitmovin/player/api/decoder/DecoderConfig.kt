package com.bitmovin.player.api.decoder

import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import com.bitmovin.player.api.media.MediaType

/** Decoder choice: [decoderPriorityProvider] may reorder the decoders found for a media type. */
data class DecoderConfig @JvmOverloads constructor(
    var decoderPriorityProvider: ((MediaType, List<MediaCodecInfo>) -> List<MediaCodecInfo>)? = null,
)
