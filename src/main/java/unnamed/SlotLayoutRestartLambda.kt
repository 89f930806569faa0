/*
 * Captures the arguments of one SlotLayout.compose call so that the composer can invoke it again
 * later. Each call reruns compose with the same index, slot lambdas and style on whichever
 * composer it is handed.
 */
package unnamed

import androidx.compose.runtime.Composer

class SlotLayoutRestartLambda(
    val index: Int,
    val leading: ComposableBlock,
    val trailing: ComposableBlock,
    val title: Function2<Composer, Int, Unit>,
    val subtitle: Function2<Composer, Int, Unit>,
    val style: SlotStyle,
    val action: Function2<Composer, Int, Unit>,
    changed: Int
) : ArityLambda(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Restarts with the forced flag only; the incoming flags are ignored.
        val flags = ChangedFlags.update(1)
        SlotLayout.compose(index, leading, trailing, title, subtitle, style, action, composer, flags)
    }
}
