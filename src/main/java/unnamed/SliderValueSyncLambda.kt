/*
 * Keeps a slider's drawn position in step with its value, without suspending. Unless the slider is
 * an enabled range slider, it hands the value's position within [rangeStart, rangeEnd], as a
 * fraction, to the fraction delegate. When the slider is disabled, it also copies that delegate's
 * float into the thumb fraction and sets the thumb width from it. create and invoke rebuild it
 * with the same captured values for each run.
 */
package unnamed

@DebugMetadata(c = "com.dratatix.tv.lib.v2.presentation.common.player.view.ViuSliderViewKt\$ViuSlider\$3\$1", f = "ViuSliderView.kt", l = [], m = "invokeSuspend")
class SliderValueSyncLambda(
    val `$isRange`: Boolean,
    val `$isEnabled`: Boolean,
    val `$rangeEnd`: Float,
    val `$rangeStart`: Float,
    val `$value`: Float,
    val `$density`: DensityScope,
    val `$fraction$delegate`: lq6,
    val `$thumbFraction$delegate`: lq6,
    val `$sliderWidth$delegate`: qq6,
    val `$thumbMeasuredWidth$delegate`: sr6<DpValue>,
    completion: Continuation<Any?>
) : SuspendLambda(2, completion), Function2<v42, Continuation<Any?>, Any?> {

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return SliderValueSyncLambda(
            `$isRange`,
            `$isEnabled`,
            `$rangeEnd`,
            `$rangeStart`,
            `$value`,
            `$density`,
            `$fraction$delegate`,
            `$thumbFraction$delegate`,
            `$sliderWidth$delegate`,
            `$thumbMeasuredWidth$delegate`,
            completion as Continuation<Any?>
        ) as Continuation<Unit>
    }

    override fun invoke(p1: v42, p2: Continuation<Any?>): Any? {
        return (create(p1, p2) as SliderValueSyncLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        ResultKt.throwOnFailure(result)
        if (!`$isRange` || !`$isEnabled`) {
            val span = `$rangeEnd` - `$rangeStart`
            // The value is clamped first: with range 0..10, value 2.5 gives 0.25 and 12 gives 1.0.
            // An empty or reversed range gives 0 before coerceIn is reached.
            `$fraction$delegate`.h(
                if (span > 0.0f) {
                    (`$value`.coerceIn(
                        `$rangeStart`,
                        `$rangeEnd`
                    ) - `$rangeStart`) / span
                } else 0.0f
            )
        }
        if (!`$isEnabled`) {
            `$thumbFraction$delegate`.h(`$fraction$delegate`.getFloatValue())
            // For example, slider width 300 and thumb fraction 0.5 give 150, which is passed
            // through the density's toDp.
            `$thumbMeasuredWidth$delegate`.setValue(
                DpValue(
                    `$density`.toDp(
                        `$sliderWidth$delegate`.getIntValue().toFloat() *
                            `$thumbFraction$delegate`.getFloatValue()
                    )
                )
            )
        }
        return Unit
    }
}
