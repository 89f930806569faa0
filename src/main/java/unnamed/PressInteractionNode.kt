/*
 * Tracks press interactions for a pointer-input modifier node. While the node is enabled, it
 * lazily delegates pointer events to a PointerHandlerNodeImpl driven by PressGestureHandler. Press
 * and release callbacks emit interaction objects to the emitter and keep the open PressMark, so
 * each press is ended only once. Subclasses supply the timeout hooks and the active-state check.
 * updateParameters cancels an open press when enabled turns off or the emitter changes, and it
 * resets the pointer handler when enabled, the scope key or keyChanged requires it.
 */
package unnamed

abstract class PressInteractionNode(
    var enabledFilter: (InputEvent) -> Boolean,
    var enabled: Boolean,
    var interactionSourceEmitter: InteractionEmitter?,
    var scopeKey: NodeKey
) : DelegatingModifierNode(), PointerInputNode {

    /**
     * This is the mark of the press in progress, or null. Every path that ends a press emits a
     * wrapper around it and then clears it.
     */
    var pressInteraction: PressMark? = null
    var interactionSource: InteractionSourceRef? = null
    var isPressed = false
    var delegateNode: PointerHandlerNode? = null
    var lastPressTime = 0L

    /**
     * Resets all press state without suspending, because cancelPress uses tryEmit.
     */
    override fun I1() {
        isPressed = false
        cancelPress()
        lastPressTime = 0L
    }

    override fun delegatePointerEvent(
        pass: PointerEventData,
        bounds: PointerPass,
        viewSize: Long
    ) {
        if (enabled) {
            // The delegate is created on the first event while the node is enabled and reused
            // after that; updateParameters removes it when enabled turns off.
            if(delegateNode == null) {
                val node = PointerHandlerNodeImpl(null, null, PressGestureHandler(this))
                delegate(node)
                delegateNode = node
            }
        }
        delegateNode?.delegatePointerEvent(pass, bounds, viewSize)
    }

    fun cancelPress() {
        // tryEmit lets this run from non-suspending callers such as I1 and updateParameters.
        pressInteraction?.let { oldValue ->
            interactionSourceEmitter?.tryEmit(SourceAdapter(oldValue))
        }
        pressInteraction = null
    }

    abstract fun onPressTimeout(timeMillis: Long)

    abstract fun onReleaseTimeout(timeMillis: Long)

    abstract fun handleAwaitRelease(press: PressInputContext, handler: PressInputHandler): Any?

    suspend fun awaitRelease() {
        // Ends an open press with the same SourceAdapter wrapper that cancelPress uses, then
        // reports a release at time 0.
        pressInteraction?.let { oldValue ->
            interactionSourceEmitter?.emit(SourceAdapter(oldValue))
            pressInteraction = null
        }
        onReleaseTimeout(0L)
    }

    suspend fun emitPressInteraction(press: TapGesture.Press) {
        // A press that is still open is ended first, so at most one PressMark is outstanding.
        pressInteraction?.let { oldValue ->
            interactionSourceEmitter?.emit(SourceAdapter(oldValue))
            pressInteraction = null
        }

        // The new mark is stored only after emit returns; if the emit is cancelled while it is
        // suspended, pressInteraction stays null.
        val interaction = PressMark()
        interactionSourceEmitter?.emit(interaction)
        pressInteraction = interaction
        onPressTimeout(press.position)
    }

    suspend fun emitReleaseInteraction(release: TapGesture.Release) {
        // A normal release wraps the mark in ReleaseAdapter, unlike the cancel paths, which use
        // SourceAdapter.
        pressInteraction?.let { oldValue ->
            interactionSourceEmitter?.emit(ReleaseAdapter(oldValue))
            pressInteraction = null
        }
        onReleaseTimeout(release.position)
    }

    abstract fun isPressActiveState(): Boolean

    fun updateParameters(
        enabledFilter: (InputEvent) -> Boolean,
        enabled: Boolean,
        interactionSourceEmitter: InteractionEmitter?,
        scopeKey: NodeKey,
        keyChanged: Boolean) {

        this.enabledFilter = enabledFilter

        // Collects every reason to reset, namely keyChanged, a change of enabled, or a new scope
        // key, so that the handler is reset once at the end.
        var resetPointerInput = keyChanged
        if (this.enabled != enabled) {
            this.enabled = enabled
            resetPointerInput = true
            if (!enabled) {
                cancelPress()
                // Disabling drops the delegate, so the next event after re-enabling builds a fresh
                // one.
                delegateNode?.let { undelegate(it) }
                delegateNode = null
            }
        }
        // The open press is ended on the old emitter before switching, so its end goes to the same
        // emitter as its start.
        if (this.interactionSourceEmitter != interactionSourceEmitter) {
            cancelPress()
            this.interactionSourceEmitter = interactionSourceEmitter
        }

        // This is an identity comparison: a new key that is merely equal to the old one still
        // resets pointer input.
        if (this.scopeKey !== scopeKey) {
            this.scopeKey = scopeKey
            resetPointerInput = true
        }
        if (resetPointerInput) {
            delegateNode?.resetPointerInputHandler()
        }
    }

    override fun cancelDelegate() {
        delegateNode?.cancelDelegate()
    }

}
