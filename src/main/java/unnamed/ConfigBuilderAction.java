package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ConfigBuilderAction implements Function1 {
    public final Function1 configure;

    public ConfigBuilderAction(Function1 function1) {
        this.configure = function1;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object item) {
        // A null state throws before configure runs. Otherwise its category tag becomes a
        // OnCategoryTagClick passed to configure.
        ShortsItem state = (ShortsItem) item;
        state.getClass();
        ScreenEvent.OnCategoryTagClick action = new ScreenEvent.OnCategoryTagClick(state.categoryTag);
        this.configure.invoke(action);
        return Unit.INSTANCE;
    }
}
