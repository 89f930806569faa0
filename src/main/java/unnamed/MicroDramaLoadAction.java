package unnamed;

import com.dratatix.tv.lib.v2.presentation.micro_drama.FragmentEvent;
import com.dratatix.tv.lib.v2.presentation.micro_drama.MicroDramaHomeFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * On invoke, tells the view model about the page switch, then launches the screen load for the
 * same position in the given scope.
 */
public final class MicroDramaLoadAction implements Function0 {
    public final MicroDramaHomeFragment fragment;
    public final int position;
    public final v42 scope;
    public final NavControllerHolder dataSource;

    public MicroDramaLoadAction(MicroDramaHomeFragment fragment, int position, v42 scope, NavControllerHolder dataSource) {
        this.fragment = fragment;
        this.position = position;
        this.scope = scope;
        this.dataSource = dataSource;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int position;
        MicroDramaHomeFragment microDramaHomeFragment = fragment;
        // The event is dispatched before the loader starts, so the view model already has the new
        // page when loading begins.
        microDramaHomeFragment.getViewModel().dispatch(new FragmentEvent.OnPageSwitch(position = this.position));
        MicroDramaHomeFragment.ScreenLoader screenLoader = new MicroDramaHomeFragment.ScreenLoader(this.dataSource, position, null);
        c31.c(this.scope, null, null, screenLoader, 3);
        return Unit.INSTANCE;
    }
}
