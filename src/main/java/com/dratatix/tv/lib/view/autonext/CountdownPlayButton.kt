/*
 * Draws a countdown as a Lottie animation whose frame is driven by a 0–100 progress value rather
 * than by time. setProgress moves forward linearly over one second and jumps straight back on
 * decreases. The one running animator is cancelled before each new move and when the view
 * detaches.
 */
package com.dratatix.tv.lib.view.autonext

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import com.airbnb.lottie.LottieAnimationView
import com.gallelio.pad.R
import com.airbnb.lottie.LottieComposition

/**
 * 带进度的倒计时播放按钮。
 *
 * 内部使用 LottieAnimationView 播放倒计时动画，通过更新 progress(@Float) 实现绘制
 * 调用 setProgress(progress: Int) 方法后，进度增加时内部会插值更新到指定的进度
 */
class CountdownPlayButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LottieAnimationView(context, attrs, defStyleAttr) {

    private var loadedComposition: LottieComposition? = null
    private var durationSeconds: Int = 0

    private var progressAnimator: ValueAnimator? = null

    /**
     * Speed 0 stops Lottie from advancing on its own, so the frame changes only through progress.
     */
    init {
        setAnimation(R.raw.animation_countdown)
        repeatCount = 0
        speed = 0f
        progress = 0f

        addLottieOnCompositionLoadedListener { parseContext ->
            loadedComposition = parseContext
            updateAnimationDuration()
        }
    }

    private fun updateAnimationDuration() {
        val composition = loadedComposition ?: return
        // With no positive durationSeconds or an empty composition, playback is stopped and reset
        // to the start.
        if (durationSeconds <= 0 || composition.duration <= 0f) {
            cancelAnimation()
            progressAnimator?.cancel()
            speed = 0f
            progress = 0f
            return
        }

        // Example: a 3000 ms composition with durationSeconds 5 gives speed 0.6, so one
        // playthrough lasts 5 s.
        speed = composition.duration / (durationSeconds * 1000f)
        progress = 0f
        playAnimation()
    }

    override fun onDetachedFromWindow() {
        progressAnimator?.cancel()
        progressAnimator = null
        super.onDetachedFromWindow()
    }

    /**
     * 设置当前按钮进度，进度增加时以线性插值平滑推进动画。
     *
     * @param progress 0~100 的进度百分比，超出自动夹住。
     */
    fun setProgress(progress: Int) {
        // Example: 150 clamps to 1.0; from 0.4, input 70 animates to 0.7 over one second, while
        // input 30 jumps to 0.3 at once.
        val targetProgress = progress.coerceIn(0, 100) / 100f
        if (targetProgress <= this.progress) {
            progressAnimator?.cancel()
            super.setProgress(targetProgress)
            return
        }

        progressAnimator?.cancel()
        val animator = ValueAnimator.ofFloat(this.progress, targetProgress).apply {
            duration = 1_000L
            interpolator = LinearInterpolator()
            // Calls Lottie's float setter directly, bypassing this class's clamping and animation.
            addUpdateListener { super@CountdownPlayButton.setProgress(it.animatedValue as Float) }
        }
        animator.start()
        progressAnimator = animator
    }

}
