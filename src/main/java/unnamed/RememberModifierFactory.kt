/*
 * Returns a ProvidedModifier built from the factory's default for the source, remembered in the
 * composer.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class RememberModifierFactory(
    private val factory: DefaultValueProvider,
    private val source: InteractionHandler
) : Function3<Modifier, Composer, Int, ProvidedModifier> {
    override fun invoke(
        modifier: Modifier,
        composer: Composer,
        p2: Int
    ): ProvidedModifier {
        composer.startReplaceableGroup(-353972293)
        val value = factory.provideDefault(source, composer)
        // When the value differs from the previous one, or nothing was stored yet, a new
        // ProvidedModifier replaces the remembered one.
        val inserting: Boolean = composer.changed(value)
        var rememberedValue = composer.rememberedValue()
        if (inserting || rememberedValue == Composer.Empty) {
            rememberedValue = ProvidedModifier(value)
            composer.updateRememberedValue(rememberedValue)
        }
        val result = rememberedValue as ProvidedModifier
        composer.endReplaceableGroup()
        return result
    }
}
