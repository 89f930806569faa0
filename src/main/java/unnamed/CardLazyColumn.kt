/*
 * Wraps a LazyColumn and watches its visible rows, calling onCardShown once per card, where row i
 * is taken to be cards[i]; a null alignment falls back to Start and a null fling behavior to the
 * default fling.
 */
package unnamed

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.braze.models.cards.Card

/**
 * A LazyColumn of content cards that reports each card once, the first time its row is on screen.
 */
@Composable
fun CardLazyColumn(
    modifier: Modifier,
    state: LazyListState,
    contentPadding: PaddingValues,
    verticalArrangement: Arrangement.Vertical,
    horizontalAlignment: Alignment.Horizontal?,
    flingBehavior: FlingBehavior?,
    reverseLayout: Boolean,
    cards: List<Card>,
    onCardShown: (Card) -> Unit,
    content: LazyListScope.() -> Unit,
) {
    // Remembered per cards list, so a new list starts with an empty set and its cards are reported
    // again.
    val shown = remember(cards) { mutableSetOf<Int>() }
    LaunchedEffect(state, cards) {
        // snapshotFlow emits whenever the visible indices change, and shown.add is false for an
        // index already seen: visible rows 0–2 then 1–3 report cards 0, 1 and 2, then only 3, and
        // rows past the end of cards are skipped.
        snapshotFlow { state.layoutInfo.visibleItemsInfo.map { it.index } }.collect { indices ->
            indices.forEach { index ->
                if (index < cards.size && shown.add(index)) onCardShown(cards[index])
            }
        }
    }
    LazyColumn(
        modifier = modifier,
        state = state,
        contentPadding = contentPadding,
        reverseLayout = reverseLayout,
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment ?: Alignment.Start,
        flingBehavior = flingBehavior ?: ScrollableDefaults.flingBehavior(),
        content = content,
    )
}
