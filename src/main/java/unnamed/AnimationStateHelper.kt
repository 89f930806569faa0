/*
 * Compose helpers that keep animated values in a shared AnimationValueHolder. rememberAnimatable
 * keeps one holder across recompositions and calls runAnimations on it on each recomposition.
 * animateValue remembers one AnimatedValue and refreshes its start, target and spec after every
 * successful composition. It also registers that value with the holder while it stays in the
 * composition.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember

object AnimationStateHelper {

    @Composable
    fun animateFloat(state: AnimationValueHolder, targetValue: Float, animationSpec: RepeatableAnimationSpec, label: String = "FloatAnimation"): AnimationValueHolder.AnimatedValue<Float, *> {
        // Float animations always start from 0 and convert through ColorUtils.rgbVectorConverter.
        return animateValue(state, 0.0f, targetValue, ColorUtils.rgbVectorConverter, animationSpec, label)
    }

    @Composable
    fun <T, V> animateValue(state: AnimationValueHolder, initialValue: T, targetValue: T, typeConverter: TypeConverter<T, V>, animationSpec: RepeatableAnimationSpec, label: String): AnimationValueHolder.AnimatedValue<T, V> {
            val animatedValue = remember {
                unnamed.AnimatedValue(
                    initialValue = initialValue,
                    targetValue = targetValue,
                    typeConverter = typeConverter,
                    animationSpec = animationSpec
                )
            }

            SideEffect {
                animatedValue.updateValues(initialValue, targetValue, animationSpec)
            }

            // Keyed on the remembered value, so it is added once and removed when it leaves the
            // composition.
            DisposableEffect(animatedValue) {
                state.addAnimation(animatedValue)
                onDispose { state.removeAnimation(animatedValue) }
            }

            return animatedValue
    }

    @Composable
    fun rememberAnimatable(): AnimationValueHolder {
        val state = remember { AnimationValueHolder() }
        state.runAnimations()
        return state
    }
}
