/*
 * Adapts a suspend callback into a FlowCollector: each emitted value goes to the callback, and the
 * flow waits until the callback returns.
 */
package com.bitmovin.player.ui.web.ads

import kotlinx.coroutines.flow.FlowCollector

internal class StateCollector(private val stateChangeCallback: suspend (visible: Boolean) -> Unit): FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        collectState(value)
    }

    suspend fun collectState(visible: Boolean) {
        stateChangeCallback(visible)
    }
}
