package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Composable body that shows the series carousel with the captured content, enabled flag and click
 * callback.
 */
public final class ActionButtonContent implements TriFunction {
    public final boolean $enabled;
    public final Function1 $onClick;
    public final PagingProducts $content;

    public ActionButtonContent(PagingProducts pagingProducts, boolean enabled, Function1 onClick) {
        this.$content = pagingProducts;
        this.$enabled = enabled;
        this.$onClick = onClick;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        ScopeOwner scopeOwner = (ScopeOwner) scopeArg;
        androidx.compose.runtime.a composer = (androidx.compose.runtime.a) composerArg;
        int intValue = (Integer) changedArg;
        scopeOwner.getClass();
        // When this check on the changed bits fails, the else branch calls l() and the carousel is
        // not drawn.
        if (composer.y(intValue & 1, (intValue & 17) != 16)) {
            Function1 onClick = this.$onClick;
            boolean changed = composer.o(onClick);
            Object rememberedValue = composer.E();
            Object empty = androidx.compose.runtime.a.a_2.a;
            // A new handler is built only when the onClick check reports a change or the stored
            // value is the empty marker. Otherwise the stored handler is reused.
            if (changed || rememberedValue == empty) {
                rememberedValue = new ShortsBrowseClickHandler(onClick);
                composer.z(rememberedValue);
            }
            Function1 clickHandler = (Function1) rememberedValue;
            boolean changedForAction = composer.o(onClick);
            Object actionValue = composer.E();
            if (changedForAction || actionValue == empty) {
                actionValue = new ConfigBuilderAction(onClick);
                composer.z(actionValue);
            }
            // The carousel always gets 0.0f and false here, whatever the captured state.
            ShortsSectionComposables.showSeriesCarousel(this.$content, 0.0f, this.$enabled, false, clickHandler, (Function1) actionValue, composer, 0, 10);
        } else {
            composer.l();
        }
        return Unit.INSTANCE;
    }
}
