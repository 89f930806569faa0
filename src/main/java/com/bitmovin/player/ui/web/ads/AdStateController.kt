/*
 * Combines a visibility flag and an ad-active flag into one StateFlow and passes each change to a
 * suspend callback on a main scope. Visibility follows setVisible and the current emitter's player
 * events, while ad activity follows only setAdActive. dispose detaches the emitter and cancels the
 * scope, which ends collection.
 */
package com.bitmovin.player.ui.web.ads

import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.EventEmitter
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class AdStateController(
    scopeProvider: ScopeProvider,
    eventEmitter: EventEmitter?,
    private val stateChangeCallback: suspend (visible: Boolean) -> Unit,
    visible: Boolean = true,
    adActive: Boolean = false,
): Disposable {
    /**
     * Starts null, so the first setEmitter call from init has nothing to unregister.
     */
    private var eventEmitter: EventEmitter? = null

    private val scope = scopeProvider.createMainScope()

    private val visibleState: MutableStateFlow<Boolean> = MutableStateFlow(visible)
    private val adActiveState: MutableStateFlow<Boolean> = MutableStateFlow(adActive)

    /**
     * Also registered for AdBreakFinished, so the end of a break sets visibility back to true.
     */
    private val onActiveHandler: (Event) -> Unit = {
        visibleState.value = true
    }

    /**
     * Bases visibility on the break's first ad; a null break or an empty ad list passes null.
     */
    private val onAdBreakStartedHandler: (PlayerEvent.AdBreakStarted) -> Unit = {
        val firstAd = it.adBreak?.ads?.firstOrNull()
        visibleState.value = shouldBeVisible(firstAd)
    }

    private val onAdStartedHandler: (PlayerEvent.AdStarted) -> Unit = {
        visibleState.value = shouldBeVisible(it.ad)
    }

    // True while visible and no ad is active.
    val stateFlow: StateFlow<Boolean> = combine(visibleState, adActiveState) { visible, adActive ->
        ActiveFlagCombiner.combine(visibleFlag = visible, adActiveFlag = adActive)
    }.stateIn(scope, SharingStarted.WhileSubscribed(), true)

    /**
     * Runs after the handler and stateFlow initializers above; placed earlier, it would register
     * null handlers and collect a flow that is not yet initialized.
     */
    init {
        setEmitter(eventEmitter)

        // This collector keeps the WhileSubscribed sharing alive and may see the initial true
        // first; for example, adActive true yields true, then false.
        scope.launch {
            stateFlow.collect(StateCollector(stateChangeCallback))
        }
    }

    private fun registerListeners(emitter: EventEmitter) {
        emitter.on(PlayerEvent.Active::class, onActiveHandler)
        emitter.on(PlayerEvent.AdBreakStarted::class, onAdBreakStartedHandler)
        emitter.on(PlayerEvent.AdStarted::class, onAdStartedHandler)
        emitter.on(PlayerEvent.AdBreakFinished::class, onActiveHandler)
    }

    private fun unregisterListeners(emitter: EventEmitter) {
        emitter.off(onActiveHandler)
        emitter.off(onAdBreakStartedHandler)
        emitter.off(onAdStartedHandler)
    }

    fun setVisible(visible: Boolean) {
        this.visibleState.value = visible
    }

    fun setAdActive(adActive: Boolean) {
        this.adActiveState.value = adActive
    }

    /**
     * Old listeners are removed before new ones are added, so passing the same emitter again
     * leaves a single registration.
     */
    fun setEmitter(emitter: EventEmitter?) {
        eventEmitter?.let { unregisterListeners(it) }
        emitter?.let { registerListeners(it) }
        eventEmitter = emitter
    }

    override fun dispose() {
        setEmitter(null)
        scope.cancel()
    }
}
