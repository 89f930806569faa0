/*
 * Turns parsed keyframe lists into animations: each builder runs KeyframeParser.parseKeyframes
 * with a scale factor and the value parser for its type, then wraps the list in that type's
 * animation. Shape keyframes whose start and end gradients have different stop counts are
 * rewritten so both sides share one merged stop list.
 */
package unnamed

/**
 * Keyframe-animation builders of the animation parser: each parses a keyframe list with its value
 * parser and wraps it in the matching animation.
 */
object KeyframeAnimationBuilders {

    fun buildFloatKeyframes(animatable: AnimatableSource,
                            parseContext: ParseContext): ListDataSource<Float?> {
        return ListDataSource<Float?>(
            KeyframeParser.parseKeyframes(animatable, parseContext,
                1.0f, FloatValueParser.instance, false), 0)
    }

    fun buildPointKeyframes(
         evalContext: EvalContext,
         parseContext: ParseContext,
        isDp: Boolean,
    ): PointKeyframeAnimation2 {
        // isDp picks the scale: ScaleUtils.scale() when true, 1 otherwise.
        return PointKeyframeAnimation2(KeyframeParser.parseKeyframes(evalContext, parseContext,
            if (isDp) ScaleUtils.scale() else 1.0f, CoroutineSupport.instance, false), 0)
    }


    fun buildShapeKeyframes(
         animatable: AnimatableSource,
         parseContext: ParseContext,
        dimensions: Int,
    ): ShapeKeyframeAnimation {
        val shapeDataFactory: ShapeDataFactory = ShapeDataFactory()
        shapeDataFactory.dimensionCount = dimensions

        val keyframes = KeyframeParser.parseKeyframes(
            animatable, parseContext, 1f, shapeDataFactory, false)

        for (i in keyframes!!.indices) {
            val kf = keyframes[i]
            // A keyframe with a null start or end value is left as it is.
            val gradientStartColor = kf.startValue as GradientColor?
            val gradientEndColor = kf.endValue as GradientColor?
            if (gradientStartColor != null && gradientEndColor != null) {
                val positions1 = gradientStartColor.positions
                val positions2 = gradientEndColor.positions
                // Equal stop counts are kept even when the positions themselves differ.
                if (positions1.size != positions2.size) {
                    // Merge both position sets so start and end share the same stops
                    val mergedLocations = FloatArray(positions1.size + positions2.size)
                    System.arraycopy(positions1, 0, mergedLocations, 0, positions1.size)
                    System.arraycopy(positions2, 0, mergedLocations, positions1.size, positions2.size)


                    // Example: start stops [0, 0.5, 1] and end stops [0, 1] merge and sort to [0,
                    // 0, 0.5, 1, 1].
                    mergedLocations.sort()

                    // Get rid of duplicate position values.
                    var uniqueCount = 0
                    // NaN equals nothing, so the first value is always kept; each later one is
                    // kept only when it differs from the one before, which removes every duplicate
                    // because the array is sorted.
                    var previous = Float.NaN
                    for (j in mergedLocations.indices) {
                        if (mergedLocations[j] != previous) {
                            mergedLocations[uniqueCount++] = mergedLocations[j]
                            previous = mergedLocations[j]
                        }
                    }

                    // In the example, uniqueCount is 3 and the stops become [0, 0.5, 1].
                    val finalLocations =
                        mergedLocations.copyOfRange(0, uniqueCount)

                    // Both colors are resampled at the same stops, so start and end have equal
                    // sizes.
                    val start = gradientStartColor.resample(finalLocations)
                    val end = gradientEndColor.resample(finalLocations)

                    // The new keyframe keeps the old interpolators and frame range; only its
                    // values change.
                    keyframes[i] = Keyframe(parseContext, start, end, kf.interpolator, kf.xInterpolator,
                        kf.yInterpolator, kf.startFrame, kf.endFrame)
                }
            }
        }

        return ShapeKeyframeAnimation(keyframes, 0)
    }

    fun buildPathKeyframes(animatable: EvalContext?,
                           parseContext: ParseContext?): AdComponent {
        return AdComponent(
            KeyframeParser.parseKeyframes(animatable, parseContext,
                1.0f, PathValueParser.instance, false), 0)
    }

    fun buildColorKeyframes(animatable: AnimatableSource?,
                            parseContext: ParseContext?): ColorKeyframeAnimation {
        // Unlike the other builders except dp points, color keyframes are always scaled by
        // ScaleUtils.scale().
        return ColorKeyframeAnimation(
            KeyframeParser.parseKeyframes(animatable, parseContext,
                ScaleUtils.scale(), ColorValueParser.instance, true), 0)
    }
}
