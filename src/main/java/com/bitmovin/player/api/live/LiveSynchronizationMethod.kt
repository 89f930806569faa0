package com.bitmovin.player.api.live

/** How the wall-clock time of a live stream is obtained. */
enum class LiveSynchronizationMethod { Ntp, HttpHead, HttpXsDate, HttpIso }
