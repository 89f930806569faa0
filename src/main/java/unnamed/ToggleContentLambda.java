/*
 * Composable content that draws one button whose click callback and inner content depend on
 * isSelected. When selected, the content comes from a ContentLambda7 built with isEnabled;
 * otherwise NoOpContentLambda.a is used. In both branches the click callback wraps onChange and is
 * remembered in the composition.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ToggleContentLambda implements Function2 {
    public final boolean isSelected;
    public final Function1 onChange;
    public final boolean isEnabled;

    public ToggleContentLambda(Function1 onChange, boolean isSelected, boolean isEnabled) {
        this.isSelected = isSelected;
        this.onChange = onChange;
        this.isEnabled = isEnabled;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // The low bits of the int argument are passed to composer.y; when it returns false the
        // body is skipped with skipToGroupEnd.
        if (composer.y(intValue & 1, (intValue & 3) != 2)) {
            boolean z = this.isSelected;
            Function1 function1 = this.onChange;
            Object empty = Composer.Companion.getEmpty();
            if (z) {
                // Each branch passes its own key to composer.p and ends with composer.m, and keeps
                // its own remembered callback slot.
                composer.p(1165760675);
                boolean changed = composer.changed(function1);
                Object remembered = composer.rememberedValue();
                // A new callback is built only when onChange changed or nothing is remembered yet,
                // so recompositions reuse the same callback object.
                if (changed || remembered == empty) {
                    Object stateSetterLambda = new StateSetterLambda(function1, 2);
                    composer.updateRememberedValue(stateSetterLambda);
                    remembered = stateSetterLambda;
                }
                // Example: with isSelected true and isEnabled false, the button gets a
                // StateSetterLambda over onChange and a ContentLambda7 built with false.
                ComposeButtonKt.a((Function0) remembered, null, false, null, ComposableLambdaFactory.b(-1268388845, new ContentLambda7(this.isEnabled), composer), composer, 196608, 30);
                composer.m();
            } else {
                composer.p(1166307236);
                boolean changed2 = composer.changed(function1);
                Object remembered2 = composer.rememberedValue();
                if (changed2 || remembered2 == empty) {
                    Object clickLambda = new ClickLambda(function1, 2);
                    composer.updateRememberedValue(clickLambda);
                    remembered2 = clickLambda;
                }
                ComposeButtonKt.a((Function0) remembered2, null, false, null, NoOpContentLambda.a, composer, 196608, 30);
                composer.m();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
