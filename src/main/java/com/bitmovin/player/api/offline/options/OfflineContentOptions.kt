package com.bitmovin.player.api.offline.options

/** Everything of a source that can be downloaded, with the state and chosen action of each part. */
class OfflineContentOptions(
    val videoOptions: List<VideoOfflineOptionEntry>,
    val audioOptions: List<AudioOfflineOptionEntry>,
    val textOptions: List<TextOfflineOptionEntry>,
    val thumbnailOption: ThumbnailOfflineOptionEntry?,
)
