package unnamed;

/**
 * Common interface that is notified when the status of an animation changes.
 */
public interface AnimationListener {

    /**
     * Notify when the animation is started.
     */
    void onAnimationStart();

    /**
     * Notify when the animation is ended.
     */
    void onAnimationEnd();

    /**
     * Notify when the animation is cancelled.
     */
    void onAnimationCancel();
}
