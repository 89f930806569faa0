package com.bitmovin.player.api.source

/** Where a source is in its loading. */
enum class LoadingState { Unloaded, Loading, Loaded }
