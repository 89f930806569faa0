package com.bitmovin.player.api.offline.options

/** Download state of an offline option entry. */
enum class OfflineOptionEntryState { NotDownloaded, Downloading, Downloaded, Failed, Deleting, Suspended }
