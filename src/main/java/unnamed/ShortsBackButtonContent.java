/*
 * Compose content lambda that draws a back button tagged shorts_show_all_back_btn through
 * ComposeButton.render, using the shared backButtonContent lambda. The click action is a
 * remembered ShortsBackClickAction that carries the stored onBack callback.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ShortsBackButtonContent implements Function2 {

    public ShortsBackButtonContent(Function1 onBack) {
        this.onBack = onBack;
    }

    public final Function1 onBack;

    @Override
    public final Object invoke(Object composerObj, Object intObj) {
        androidx.compose.runtime.a composer = (androidx.compose.runtime.a) composerObj;
        int compositionKey = ((Integer) intObj).intValue();
        // The lowest flag bit, and whether bits 0-1 equal 2, go to composer.y. The button renders
        // only when that call returns true; otherwise the else branch calls composer.l.
        if (composer.y(compositionKey & 1, (compositionKey & 3) != 2)) {
            androidx.compose.ui.d tagged = androidx.compose.ui.platform.d.a(androidx.compose.ui.d.a.h, "shorts_show_all_back_btn");

            Function1 currentOnBack = this.onBack;
            boolean onBackChanged = composer.o(currentOnBack);
            Object onBackLambda = composer.E();
            // recreate the click action only when the callback changed or nothing is remembered yet
            if (onBackChanged || onBackLambda == androidx.compose.runtime.a.a_2.a) {
                onBackLambda = new ShortsBackClickAction(0, currentOnBack);
                composer.z(onBackLambda);
            }

            // The trailing numeric arguments are passed through as they stand.
            ComposeButton.render(
                    (Function0) onBackLambda,
                    tagged,
                    false,
                    null,
                    ComposableLambdas.backButtonContent,
                    composer,
                    196656,
                    28);
        } else {
            composer.l();
        }

        return Unit.INSTANCE;
    }
}
