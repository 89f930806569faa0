/*
 * Kind of a Track; AudioTrack, SubtitleTrack and ThumbnailTrack each return one fixed value.
 */
package com.bitmovin.player.api.media

enum class TrackType { Text, Audio, Thumbnail }
