/*
 * Implements all five transition callbacks with empty bodies, so a subclass overrides just the
 * events it needs and ignores the rest.
 */
package unnamed;

public class EmptyTransitionListener implements SceneTransition.Listener {
    @Override
    public void onTransitionCancel(SceneTransition transition) {
    }

    @Override
    public void onTransitionEnd(SceneTransition transition) {
    }

    @Override
    public void onTransitionPause(SceneTransition transition) {
    }

    @Override
    public void onTransitionResume(SceneTransition transition) {
    }

    @Override
    public void onTransitionStart(SceneTransition transition) {
    }
}
