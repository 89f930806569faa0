/*
 * Names the two media kinds as enum constants: audio and video.
 */
package com.bitmovin.player.api.media

enum class MediaType { Audio, Video }
