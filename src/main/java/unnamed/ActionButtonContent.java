/*
 * Compose content lambda that draws a series carousel from a product list. On each run it first
 * checks the changed bits. It then caches two objects built from onClick, a
 * ShortsBrowseClickHandler and a ConfigBuilderAction. Both go to
 * ShortsSectionComposables.showSeriesCarousel together with the captured list and enabled flag.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlinx.collections.immutable.ImmutableList;
import kotlin.jvm.functions.Function3;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ActionButtonContent implements Function3 {
    public final boolean $enabled;
    public final Function1 $onClick;
    public final ImmutableList $content;

    public ActionButtonContent(ImmutableList pagingProducts, boolean enabled, Function1 onClick) {
        this.$content = pagingProducts;
        this.$enabled = enabled;
        this.$onClick = onClick;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int flags = (Integer) changedArg;
        // Throws NullPointerException if the scope argument is null; the scope is not otherwise
        // used.
        scopeArg.getClass();
        // When this check on the changed bits fails, the else branch skips the group and the carousel is
        // not drawn.
        if (composer.shouldExecute((flags & 17) != 16, flags & 1)) {
            Function1 onClick = this.$onClick;
            boolean changed = composer.changed(onClick);
            Object rememberedValue = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // The cached handler is reused unless onClick changed or the slot still holds the
            // empty marker, so a stable onClick keeps the same handler object across
            // recompositions.
            if (changed || rememberedValue == empty) {
                rememberedValue = new ShortsBrowseClickHandler(onClick);
                composer.updateRememberedValue(rememberedValue);
            }
            Function1 clickHandler = (Function1) rememberedValue;
            boolean changedForAction = composer.changed(onClick);
            Object actionValue = composer.rememberedValue();
            // A second remember block keyed on the same onClick reads the next slot, so these two
            // blocks must keep this order.
            if (changedForAction || actionValue == empty) {
                actionValue = new ConfigBuilderAction(onClick);
                composer.updateRememberedValue(actionValue);
            }
            ShortsSectionComposables.INSTANCE.showSeriesCarousel(this.$content, 0.0f, this.$enabled, false, clickHandler, (Function1) actionValue, composer, 0, 10);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
