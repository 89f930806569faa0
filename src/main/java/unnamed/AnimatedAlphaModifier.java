/*
 * Builds a modifier during composition whose alpha is read from a remembered float cell that
 * starts at 1.0f. The same cell and the InteractionTracker go to an AlphaEffectBlock launched
 * through EffectLauncher, so the effect can change the alpha while this code only reads it when
 * building the result.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AnimatedAlphaModifier implements ComposedModifierFactory {
    public final InteractionTracker alphaState;
    public final Function0 content;

    public AnimatedAlphaModifier(InteractionTracker alphaState, Function0 content) {
        this.alphaState = alphaState;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        androidx.compose.ui.d modifier = (androidx.compose.ui.d) obj;
        Composer composer = (Composer) obj2;
        ((Integer) obj3).getClass();
        composer.p(-400691770);
        Object remembered = composer.E();
        Object empty = Composer.a_2.a;
        // A new cell is made only when the stored value equals the Composer.a_2.a marker, so
        // recompositions keep the same cell and its current alpha.
        if (remembered == empty) {
            remembered = androidx.compose.runtime.j.a(1.0f);
            composer.z(remembered);
        }
        FloatCell alpha = (FloatCell) remembered;
        InteractionTracker tracker = this.alphaState;
        boolean changed = composer.o(tracker) | composer.r(0.5f);
        boolean invalid = composer.r(1.0f) | changed;
        Object effect = composer.E();
        if (invalid || effect == empty) {
            effect = new AlphaEffectBlock(tracker, alpha, null);
            composer.z(effect);
        }
        EffectLauncher.launch(composer, tracker, (Function2) effect);
        androidx.compose.ui.d result = androidx.compose.foundation.c.a(AlphaModifiers.alpha(modifier, alpha.getFloatValue()), tracker, null, false, new SemanticRole(0), this.content, 12);
        composer.m();
        return result;
    }
}
