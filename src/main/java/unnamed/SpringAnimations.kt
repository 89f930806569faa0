/*
 * Composable animation helpers. animateDp wraps a float in j53 and delegates to animateValue with
 * the g5a.c converter. animateValue remembers a result state, an sm holder, two states and a
 * channel. It runs an nn block built from the channel and target through composer.h, and passes an
 * on block to ia3.d keyed on the channel. It returns the result state's value when one is set, and
 * sm.c otherwise.
 */
package unnamed

@Suppress("UNCHECKED_CAST")
object SpringAnimations {
    @JvmField
    val defaultSpring: l19<Float> = lo.c(0.0f, null, 7)

    init {
        hca.a
        j53(0.1f)
        java.lang.Float.floatToRawIntBits(0.5f)
        java.lang.Float.floatToRawIntBits(0.5f)
        java.lang.Float.floatToRawIntBits(0.5f)
        java.lang.Float.floatToRawIntBits(0.5f)
    }

    @JvmStatic
    fun animateDp(
        targetValue: Float,
        cacheFactory: ko<*>,
        composer: androidx.compose.runtime.a,
    ): y29<*> {
        // default = 8 makes animateValue drop any threshold and use null.
        return animateValue(
            targetValue = j53(targetValue),
            typeConverter = g5a.c as jt9<Any?, so>,
            metadata = cacheFactory,
            visibilityThreshold = null,
            label = "DpAnimation",
            composer = composer,
            changed = 0,
            default = 8
        )
    }

    @JvmStatic
    fun animateValue(
        targetValue: Any?,
        typeConverter: jt9<Any?, so>,
        metadata: ko<*>,
        visibilityThreshold: Float?,
        label: String,
        composer: androidx.compose.runtime.a,
        changed: Int,
        default: Int
    ): y29<*> {
        var visibilityThreshold = visibilityThreshold
        if ((default and 8) != 0) {
            visibilityThreshold = null
        }
        val empty = androidx.compose.runtime.a.a_2.a

        // Every remembered slot follows one pattern: read the next slot, and create and store the
        // object only when the slot holds the empty marker. The order of slots has to stay the
        // same across compositions.
        var resultSlot = composer.E()
        if (resultSlot === empty) {
            resultSlot = androidx.compose.runtime.m.b(null)
            composer.z(resultSlot)
        }
        val resultState = resultSlot as sr6<*>

        var rememberedAnimation = composer.E()
        if (rememberedAnimation === empty) {
            val state = sm(targetValue, typeConverter, visibilityThreshold)
            composer.z(state)
            rememberedAnimation = state
        }
        val animatable = rememberedAnimation as sm<Any?, so>

        val currentState = androidx.compose.runtime.m.c(null, composer)

        // Give a spring spec the visibility threshold when it has a different one
        var spec = metadata
        // Example: spec l19(a, b, 0.01) with threshold 0.5 becomes l19(a, b, 0.5). A non-l19 spec,
        // or a null threshold, is used unchanged.
        if (visibilityThreshold != null && spec is l19<*>) {
            if (spec.c != visibilityThreshold) {
                spec = l19(spec.a, spec.b, visibilityThreshold)
            }
        }
        val specState = androidx.compose.runtime.m.c(spec, composer)

        var channelSlot = composer.E()
        if (channelSlot === empty) {
            channelSlot = de1.a(-1, 6, null)
            composer.z(channelSlot)
        }
        val channel = channelSlot as od1<Any?>

        // The nn block is rebuilt when the channel instance or targetValue changes.
        val keysChanged = composer.G(channel) or composer.G(targetValue)
        var cornerRadius = composer.E()
        if (keysChanged || cornerRadius === empty) {
            cornerRadius = nn(0, channel, targetValue)
            composer.z(cornerRadius)
        }
        ia3.a_4
        composer.h(cornerRadius as Function0<Unit>)

        // The on block is rebuilt when the channel, the holder, or either remembered state
        // changes.
        val dependenciesChanged = composer.G(channel) or composer.G(animatable) or composer.o(specState) or composer.o(currentState)
        var cap = composer.E()
        if (dependenciesChanged || cap === empty) {
            cap = on(channel, animatable, specState, currentState, null)
            composer.z(cap)
        }
        ia3.d(composer, channel, cap as Function2<Any?, Any?, Any?>)

        // Falls back to the holder's c while the result state is still null.
        val value = resultState.getValue() as y29<*>?
        return value ?: animatable.c
    }
}
