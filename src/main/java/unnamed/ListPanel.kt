/*
 * Renders a list whose items feed a value built by DerivedStates.of from the items and list state,
 * remembered per items list. An effect is launched with that value and a ReportItemsEffect,
 * remembered per value holder and callback, that reports through onItemsChanged. Layout, padding,
 * arrangement, alignment, fling and scrolling are then handed to ListLayout.show.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember

/**
 * The default fling handler is remembered per decay object, so a new DefaultFlingHandler is built
 * only when the remembered fling decay changes.
 */
@Composable
fun <T : Any?> ListContent(
    modifier: androidx.compose.ui.d,
    state: ListState,
    padding: ListPadding,
    arrangement: Arrangements.Axis,
    alignment: Alignments.Cross = Alignments.Presets.crossDefault,
    flingHandler: FlingHandler =
        ScrollDefaults.rememberFling(currentComposer).let { decay ->
            remember(decay) { DefaultFlingHandler(decay) }
        },
    scrollEnabled: Boolean = true,
    items: List<T>,
    onItemsChanged: Function1<T, Any>,
    content: Function1<Any, Any>
) {
    val itemsState: StateValue =
        remember(items) {
            DerivedStates.of(
                ListItemsLambda(
                    0,
                    state,
                    items
                )
            )
        }
    // The current itemsState.value is passed alongside the effect block, so the effect follows
    // changes in that value rather than in the items list itself.
    Effects.launch(currentComposer, itemsState.value, remember(itemsState, onItemsChanged) {
        ReportItemsEffect(
            itemsState,
            onItemsChanged,
            null
        )
    })
    ListLayout.show(modifier, state, padding, arrangement, alignment, flingHandler, scrollEnabled, null, content)
}
