/*
 * Runs the effect when remembered, keeps its Disposable2, and disposes then clears it when
 * forgotten; abandoning does nothing.
 */
package unnamed

class EffectDisposer(
    val effect: (eff: FlowScope) -> Disposable2
) : RememberObserver {
    var disposable: Disposable2? = null

    override fun onRemembered() {
        disposable = effect.invoke(DefaultFlowScope.INSTANCE)
    }

    override fun onAbandoned() {
    }

    override fun onForgotten() {
        disposable?.dispose()
        disposable = null
    }
}
