/*
 * Composable content that draws an action button. It keeps one OfflineDownloadAction wrapping
 * onAction across recompositions and passes flag to the button's inner content lambda.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentLambda3 implements Function2 {
    public final Function1 onAction;
    public final boolean flag;

    public ContentLambda3(Function1 function1, boolean flag) {
        this.onAction = function1;
        this.flag = flag;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.a composer = (androidx.compose.runtime.a) obj;
        int intValue = ((Integer) obj2).intValue();
        // The composer decides from the low bits of the changed value whether this body runs. When
        // it declines, composer.l() is called instead and the button code is skipped.
        if (composer.y(intValue & 1, (intValue & 3) != 2)) {
            Function1 function1 = this.onAction;
            boolean changed = composer.o(function1);
            Object remembered = composer.E();
            // The action is rebuilt only when onAction changed or the slot holds the a_2.a value;
            // otherwise the same Function0 instance is reused.
            if (changed || remembered == androidx.compose.runtime.a.a_2.a) {
                remembered = new OfflineDownloadAction(1, function1);
                composer.z(remembered);
            }
            ComposeButtonKt.ActionButton((Function0) remembered, null, false, null, ComposableLambdaFactory.create(244415799, new ButtonContentLambda(this.flag), composer), composer, 196608, 30);
        } else {
            composer.l();
        }
        return Unit.INSTANCE;
    }
}
