/*
 * Suspending two-argument coroutine block that pushes page-selection changes into a discover
 * item's playback. Each run returns at once while the player state is inactive. It then builds a
 * key from the current page, this page and selected, and does nothing if the item already holds
 * that key; otherwise it stores the key and calls updatePlayback.
 */
package unnamed


import androidx.compose.runtime.MutableState
@CoroutineDebugInfo(
    c = "com.dratatix.tv.lib.v2.presentation.micro_drama.discover.DiscoverScreenKt\$DiscoverScreen\$5\$1\$5\$2\$6\$1",
    f = "DiscoverScreen.kt",
    l = [],
    m = "invokeSuspend"
)
class DiscoverScreenUpdater(
    val viewModel: MicroDramaViewModel2,
    val page: Int,
    val selected: Boolean,
    val item: MicroDramaItemViewModel,
    val state: MutableState<PlayerUiState2>,
    completion: CoroutineContinuation<Any?>?,
) : SuspendingLambda(2, completion), (Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: CoroutineContinuation<*>): CoroutineContinuation<Unit> {
        return DiscoverScreenUpdater(
            viewModel,
            page,
            selected,
            item,
            state,
            completion as CoroutineContinuation<Any?>
        ) as CoroutineContinuation<Unit>
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope as CoroutineScopeHandle, completion as CoroutineContinuation<*>) as DiscoverScreenUpdater)
            .invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        ResultChecks.throwOnFailure(result)
        if (!state.value.isActive) return Unit
        // Current page 3, page 3 and selected true give "3-3-true", so a repeat run with the same
        // inputs returns early.
        val currentTitle = "${viewModel.currentPage()}-$page-$selected"
        if (item.currentTitle == currentTitle) return Unit
        item.currentTitle = currentTitle
        val isSelected = page == viewModel.currentPage() && selected
        // The first two arguments are always equal; the third is true only when this page is not
        // the current one.
        item.updatePlayback(
            page == viewModel.currentPage() && selected,
            isSelected,
            page != viewModel.currentPage()
        )
        return Unit
    }
}
