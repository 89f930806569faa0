/*
 * Suspends while collecting a flow built from the view model's page state, handing each boolean to
 * ScrollSyncCollector, which reports page moves and snaps.
 */
package unnamed


import androidx.compose.runtime.MutableState
internal suspend fun DiscoverScrollSync(
  listState: MicroDramaViewModel2,
  onScroll: (PageScrollEvent) -> Unit,
  pageIndex: MutableState<Int>,
  pendingScroll: MutableState<Boolean>
) {
  val scrollFlow = FlowConverter.convert(observeAsFlow(
    PageIndexReader(listState, 2)
  ))
  scrollFlow.collect(DelegatingCollector(ScrollSyncCollector(listState, onScroll, pageIndex, pendingScroll)))
}
