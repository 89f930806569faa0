/*
 * Frame task that moves a renderer's range end to a fixed fraction between the animator's current
 * frame start and end. When the animator has no frame yet, it queues a copy of itself on the
 * animator's pending tasks instead.
 */
package unnamed;

public final class InterpolateRunnable implements Animator2.FrameListener {

    public final Animator2 animator;
    public final float fraction;

    public InterpolateRunnable(Animator2 animator, float fraction) {
        this.animator = animator;
        this.fraction = fraction;
    }

    @Override public final void run() {
        Animator2 anim = animator;
        Frame frame = anim.frame;
        float localfraction = fraction;
        if (frame == null) {
            // No frame yet, so queue a copy of this task
            anim.pendingTasks.add(new InterpolateRunnable(anim,localfraction));
        } else {
            Renderer renderer = anim.renderer;
            float pos = PathUtils.lerp(frame.start, frame.end, localfraction);
            // Only the range end moves; the current start is passed back unchanged.
            renderer.setRange(renderer.rangeStart, pos);
        }
    }
}
