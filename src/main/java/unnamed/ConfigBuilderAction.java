package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ConfigBuilderAction implements Function1 {
    public final Function1 configure;

    public ConfigBuilderAction(Function1 function1) {
        this.configure = function1;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A null state throws before configure runs. Otherwise its category tag becomes a
        // OnCategoryTagClick passed to configure.
        ShortsItem getState = (ShortsItem) obj;
        getState.getClass();
        ScreenEvent.OnCategoryTagClick action = new ScreenEvent.OnCategoryTagClick(getState.categoryTag);
        this.configure.invoke(action);
        return Unit.INSTANCE;
    }
}
