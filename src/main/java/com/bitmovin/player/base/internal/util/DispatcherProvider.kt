package com.bitmovin.player.base.internal.util

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.MainCoroutineDispatcher

/** The coroutine dispatchers the player's parts run on. */
interface DispatcherProvider {
    val default: CoroutineDispatcher
    val main: MainCoroutineDispatcher
    val io: CoroutineDispatcher
}
