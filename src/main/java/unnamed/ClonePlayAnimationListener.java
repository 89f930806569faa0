/*
 * Update listener for a transition seek controller: below fraction 1 it moves the controller's
 * outer transition group to its full duration, resets state and notifies end on the first child's
 * clone parent; at 1 or above it notifies end on the outer transition.
 */
package unnamed;

public final class ClonePlayAnimationListener implements PhysicsAnimator.UpdateListener {
	public final BaseTransition.SeekController holder;

	public ClonePlayAnimationListener(final BaseTransition.SeekController holder) {
		this.holder = holder;
	}

	@Override
	public final void onAnimationUpdate(final float fraction) {
		final BaseTransition.SeekController holder = this.holder;
		final BaseTransition outer = holder.this$0;
		final ListenerNotification endNotification = BaseTransition.TransitionNotification.ON_END;
		if (fraction < 1.0f) {
			final long totalDurationMillis = outer.getTotalDurationMillis();
			// outer must be a TransitionGroup with at least one child, or the cast or the lookup
			// fails.
			final BaseTransition clone = ((TransitionGroup) outer).getChildTransition(0);
			// Read before it is cleared so the parent can still receive the end notification after
			// being detached.
			final BaseTransition cloneParent = clone.mCloneParent;
			clone.mCloneParent = null;
			outer.setCurrentPlayTimeMillis(-1L, holder.currentPlayTimeMillis);
			outer.setCurrentPlayTimeMillis(totalDurationMillis, -1L);
			// Keeps the controller's recorded play time in step with the total duration just
			// applied.
			holder.currentPlayTimeMillis = totalDurationMillis;
			final PendingRunnable resetToStartState = holder.resetToStartState;
			if (resetToStartState != null) {
				resetToStartState.run();
			}
			outer.mAnimators.clear();
			if (cloneParent != null) {
				cloneParent.notifyListeners(endNotification, true);
			}
		} else {
			outer.notifyListeners(endNotification, false);
		}
	}
}
