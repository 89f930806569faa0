/*
 * Fades views in or out over 200 ms and sets their final visibility. The wrappers fix the target
 * (GONE or INVISIBLE) and the end callback, then delegate to fadeOutAndSetVisibility or
 * fadeInWithCallback. Null views are skipped. Wrappers with matching targets and callbacks, such
 * as the three fade-in ones, behave identically.
 */
package unnamed

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

@Suppress("NOTHING_TO_INLINE")
inline fun applyVisibility(visibility: Int, view: View) {
    view.clearAnimation()
    view.visibility = visibility
}

inline fun fadeOutGone(vararg views: View?) {
    fadeOutAndSetVisibility(View.GONE, {}, *views)
}
inline fun fadeOutInvisible(vararg views: View?) {
    fadeOutAndSetVisibility(View.INVISIBLE, {}, *views)
}
inline fun fadeOutThen(crossinline onEnd: () -> Unit, vararg views: View?) {
    fadeOutAndSetVisibility(View.GONE, onEnd, *views)
}
inline fun fadeOutNoOp(vararg views: View?) {
    fadeOutThen({}, *views)
}
inline fun fadeOutHidden(vararg views: View?) {
    fadeOutAndSetVisibility(View.INVISIBLE, {}, *views)
}
inline fun fadeOutGoneDefault(vararg views: View?) {
    fadeOutAndSetVisibility(View.GONE, {}, *views)
}

inline fun fadeOutAndSetVisibility(
    visibilityAfter: Int,
    crossinline onEnd: () -> Unit,
    vararg views: View?
) {
    // onEnd runs once for each view that actually animates. If every view is null or already
    // hidden, it never runs.
    for (v in views) {
        if (v == null) continue
        // Hidden views are skipped even if the target differs. For example, an INVISIBLE view
        // passed to a GONE fade stays INVISIBLE.
        if (v.visibility == View.INVISIBLE || v.visibility == View.GONE) continue

        v.clearAnimation()
        AlphaAnimation(1f, 0f).apply {
            duration = 200L
            setAnimationListener(object : AnimationListenerAdapter() {
                override fun onAnimationEnd(animation: Animation) {
                    // The view stays on screen, fading, until the end, when the requested
                    // visibility is applied.
                    v.visibility = visibilityAfter
                    onEnd()
                }
            })
        }.let(v::startAnimation)
    }
}

inline fun fadeInDefault(vararg views: View?) {
    fadeInWithCallback({}, *views)
}
inline fun fadeInVisible(vararg views: View?) {
    fadeInWithCallback({}, *views)
}
inline fun fadeInQuick(vararg views: View?) {
    fadeInWithCallback({}, *views)
}

inline fun fadeInWithCallback(
    crossinline onEnd: () -> Unit,
    vararg views: View?
) {
    for (v in views) {
        if (v == null) continue
        if (v.visibility == View.VISIBLE) continue

        v.clearAnimation()
        // The view must be visible before the animation starts, because hidden views are not
        // drawn.
        v.visibility = View.VISIBLE
        AlphaAnimation(0f, 1f).apply {
            duration = 200L
            setAnimationListener(object : AnimationListenerAdapter() {
                override fun onAnimationEnd(animation: Animation) {
                    // Re-applying VISIBLE at the end overrides any visibility change made during
                    // the fade.
                    v.visibility = View.VISIBLE
                    onEnd()
                }
            })
        }.let(v::startAnimation)
    }
}
