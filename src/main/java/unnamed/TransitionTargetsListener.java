/*
 * Runs once per transition: when it starts, it swaps target names on the enter and exit
 * transitions, and when it ends, it removes itself.
 */
package unnamed;

import java.util.ArrayList;

public final class TransitionTargetsListener extends EmptyTransitionListener {
    public final ArrayList exitingNames;
    public final Object exitingTransition;
    public final FragmentTransitionHelper helper;
    public final Object enterTransition;
    public final ArrayList enteringNames;

    public TransitionTargetsListener(FragmentTransitionHelper helper, Object enterTransition, ArrayList enteringNames, Object exitingTransition, ArrayList exitingNames) {
        this.helper = helper;
        this.enterTransition = enterTransition;
        this.enteringNames = enteringNames;
        this.exitingTransition = exitingTransition;
        this.exitingNames = exitingNames;
    }

    @Override
    public final void onTransitionEnd(SceneTransition transition) {
        // Removing the listener on end means a reused transition does not repeat the target swap.
        transition.removeListener(this);
    }

    @Override
    public final void onTransitionStart(SceneTransition transition) {
        Object enter = this.enterTransition;
        if (enter != null) {
            this.helper.replaceTargets(enter, this.enteringNames, null);
        }
        Object exit = this.exitingTransition;
        if (exit != null) {
            this.helper.replaceTargets(exit, this.exitingNames, null);
        }
    }
}
