/*
 * Converts a drag delta into scroll consumption for a scrollable list and drives prefetching of
 * the next off-screen item. The incoming delta is negated and added to the state's
 * pendingScrollDelta. Once the total exceeds half a pixel, it is rounded and applied, either by
 * shifting the current measure result or, when that fails, by forcing a remeasure. In both paths
 * the prefetch strategy compares the consumed amount with the visible items to schedule, cancel or
 * mark urgent a prefetch. The caller gets back the negated amount actually consumed.
 */
package unnamed;

import java.util.Collection;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class DragDeltaHandler implements Function1 {

	public final ScrollableListState state;

	public DragDeltaHandler(ScrollableListState state) {
		this.state = state;
	}

	@Override // kotlin.jvm.functions.Function1
	public final Object invoke(Object obj) {
		ScrollableListState state = this.state;
		PrefetchScheduler prefetchScheduler = state.prefetchScheduler;
		PrefetchStrategy strategy = state.prefetchStrategy;
		boolean prefetchingEnabled = state.prefetchingEnabled;
		// The sign is flipped here and flipped back on return, so internal arithmetic uses the
		// list's own direction.
		float delta = -((Float) obj);
		// If the list cannot move in the requested direction, nothing is consumed and zero is
		// returned.
		if (delta < 0.0f && !state.canScrollForward() || delta > 0.0f && !state.canScrollBackward()) {
			delta = 0.0f;
		} else {
			// Any delta left pending from an earlier pass must already be within half a pixel of
			// zero.
			if (!(Math.abs(state.pendingScrollDelta) <= 0.5f)) {
				Invariants.fail("entered drag with non-zero pending scroll");
			}
			boolean scrollingForward = true;
			state.scrolled = true;
			state.pendingScrollDelta += delta;
			// Sub-half-pixel amounts stay pending rather than being applied; for example 0.3 then
			// 0.3 accumulates to 0.6, which rounds to 1.
			if (Math.abs(state.pendingScrollDelta) > 0.5f) {
				float pending = state.pendingScrollDelta;
				int roundedDelta = Math.round(pending);
				// Fast path: shift the existing measure result by the rounded delta. A null result
				// means it cannot be shifted, which sends control to the remeasure branch.
				MeasureResult result = ((MeasureResult) ((SnapshotValue) state.measureResultState).getValue()).copyWithScrollDelta(roundedDelta, !state.lookaheadOccurred);
				if (result != null) {
					MeasureResult approach = state.approachMeasureResult;
					if (approach != null) {
						// The approach result must shift by the same amount; if it cannot, the
						// fast path is abandoned so the two results never disagree.
						MeasureResult approachResult = approach.copyWithScrollDelta(roundedDelta, true);
						if (approachResult != null) {
							state.approachMeasureResult = approachResult;
						} else {
							result = null;
						}
					}
				}
				if (result != null) {
					state.applyMeasureResult(result, state.lookaheadOccurred, true);
					WorkDebugUtils.resetState(state.measurementInvalidator);
					// Amount handled by this pass: the pending value before applying minus
					// whatever is still pending afterwards.
					float prefetchDelta = pending - state.pendingScrollDelta;
					if (prefetchingEnabled) {
						strategy.getClass();
						// Prefetch the next item in the scroll direction.
						if (!((Collection) result.getVisibleItems()).isEmpty()) {
							// A negative consumed amount counts as scrolling forward; zero or
							// positive counts as backward.
							if (!(prefetchDelta < 0.0f)) {
								scrollingForward = false;
							}
							int index = PrefetchStrategy.computeIndexToPrefetch(result, scrollingForward);
							// Indices outside 0 to the item count minus one schedule nothing.
							if (index >= 0 && index < result.getTotalItemsCount()) {
								if (index != strategy.indexToPrefetch) {
									// On a change of direction, the earlier prefetch is cancelled
									// and cleared before the new one is scheduled.
									if (strategy.wasScrollingForward != scrollingForward) {
										strategy.indexToPrefetch = -1;
										Prefetcher.Handle handle = strategy.currentPrefetchHandle;
										if (handle != null) {
											handle.cancel();
										}
										strategy.currentPrefetchHandle = null;
									}
									strategy.wasScrollingForward = scrollingForward;
									strategy.indexToPrefetch = index;
									strategy.currentPrefetchHandle = prefetchScheduler.schedulePrefetch(index);
								}
								if (scrollingForward) {
									ItemInfo lastItem = (ItemInfo) CollectionsKt.M(result.getVisibleItems());
									int spacing = result.getMainAxisItemSpacing();
									int offset = lastItem.getOffset();
									// Urgent when the remaining distance from the last item's far
									// edge plus spacing to the viewport end is less than this
									// pass's movement. For example, 20px remaining with a delta of
									// -30 gives 20 < 30, so it is urgent.
									if (lastItem.getSize() + offset + spacing - result.getViewportEndOffset() < -prefetchDelta) {
										Prefetcher.Handle handle = strategy.currentPrefetchHandle;
										if (handle != null) {
											handle.markAsUrgent();
										}
									}
								} else {
									ItemInfo firstItem = (ItemInfo) CollectionsKt.I(result.getVisibleItems());
									// Backward counterpart: urgent when the part of the first item
									// hidden before the viewport start is smaller than the delta.
									if (result.getViewportStartOffset() - firstItem.getOffset() < prefetchDelta) {
										Prefetcher.Handle handle = strategy.currentPrefetchHandle;
										if (handle != null) {
											handle.markAsUrgent();
										}
									}
								}
							}
						}
						strategy.previousPassDelta = prefetchDelta;
					}
				} else {
					// Slow path: the result could not be shifted, so a full remeasure is requested
					// when a remeasure handle exists.
					RemeasureHandle remeasurement = state.remeasurement;
					if (remeasurement != null) {
						remeasurement.forceRemeasure();
					}
					float prefetchDelta = pending - state.pendingScrollDelta;
					// Prefetch choices here use the current layout info instead of a new measure
					// result; the rest mirrors the fast path.
					LayoutInfo layoutInfo = state.getLayoutInfo();
					if (prefetchingEnabled) {
						strategy.getClass();
						if (!((Collection) layoutInfo.getVisibleItems()).isEmpty()) {
							if (!(prefetchDelta < 0.0f)) {
								scrollingForward = false;
							}
							int index = PrefetchStrategy.computeIndexToPrefetch(layoutInfo, scrollingForward);
							if (index >= 0 && index < layoutInfo.getTotalItemsCount()) {
								if (index != strategy.indexToPrefetch) {
									if (strategy.wasScrollingForward != scrollingForward) {
										strategy.indexToPrefetch = -1;
										Prefetcher.Handle handle = strategy.currentPrefetchHandle;
										if (handle != null) {
											handle.cancel();
										}
										strategy.currentPrefetchHandle = null;
									}
									strategy.wasScrollingForward = scrollingForward;
									strategy.indexToPrefetch = index;
									strategy.currentPrefetchHandle = prefetchScheduler.schedulePrefetch(index);
								}
								if (scrollingForward) {
									ItemInfo lastItem = (ItemInfo) CollectionsKt.M(layoutInfo.getVisibleItems());
									int spacing = layoutInfo.getMainAxisItemSpacing();
									int offset = lastItem.getOffset();
									if (lastItem.getSize() + offset + spacing - layoutInfo.getViewportEndOffset() < -prefetchDelta) {
										Prefetcher.Handle handle = strategy.currentPrefetchHandle;
										if (handle != null) {
											handle.markAsUrgent();
										}
									}
								} else {
									ItemInfo firstItem = (ItemInfo) CollectionsKt.I(layoutInfo.getVisibleItems());
									if (layoutInfo.getViewportStartOffset() - firstItem.getOffset() < prefetchDelta) {
										Prefetcher.Handle handle = strategy.currentPrefetchHandle;
										if (handle != null) {
											handle.markAsUrgent();
										}
									}
								}
							}
						}
						strategy.previousPassDelta = prefetchDelta;
					}
				}
			}
			// Anything still pending beyond half a pixel is subtracted from the consumed delta and
			// dropped, so the caller sees only what was applied.
			if (!(Math.abs(state.pendingScrollDelta) <= 0.5f)) {
				delta -= state.pendingScrollDelta;
				state.pendingScrollDelta = 0.0f;
			}
		}
		// Negated back to the caller's sign convention.
		return -delta;
	}
}
