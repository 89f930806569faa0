package com.bitmovin.player.api.offline.options

/** What to do with an offline option entry when the options are processed. */
enum class OfflineOptionEntryAction { Download, Delete }
