package com.bitmovin.player.api

/** Reasons for which a video decoder is reused although the format changed. */
enum class ForceReuseVideoCodecReason { ColorInfoMismatch, MaxInputSizeExceeded, MaxResolutionExceeded }
