package com.bitmovin.player.base.internal.util

import com.bitmovin.player.base.coroutines.DefaultScopeProvider
import kotlinx.coroutines.CoroutineScope

/** Creates the coroutine scopes of the player's parts, each optionally named for debugging. */
interface ScopeProvider {
    val dispatchers: DispatcherProvider

    fun createDefaultScope(name: String? = null): CoroutineScope

    fun createIoScope(name: String? = null): CoroutineScope

    fun createMainScope(name: String? = null): CoroutineScope

    companion object {
        @JvmStatic
        fun create(): ScopeProvider = DefaultScopeProvider()
    }
}
