/*
 * Stored action for a page switch. Invoking it sends OnPageSwitch for the saved position to the
 * fragment's view model, then launches a ScreenLoader coroutine in the given scope with the pager
 * state and the same position. It returns Unit.
 */
package unnamed;

import androidx.compose.foundation.pager.PagerState;

import com.dratatix.tv.lib.v2.presentation.micro_drama.FragmentEvent;
import com.dratatix.tv.lib.v2.presentation.micro_drama.MicroDramaHomeFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

public final class MicroDramaLoadAction implements Function0 {
    public final MicroDramaHomeFragment fragment;
    public final int position;
    public final CoroutineScope scope;
    public final PagerState pagerState;

    public MicroDramaLoadAction(MicroDramaHomeFragment fragment, int position, CoroutineScope scope, PagerState pagerState) {
        this.fragment = fragment;
        this.position = position;
        this.scope = scope;
        this.pagerState = pagerState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int position;
        MicroDramaHomeFragment microDramaHomeFragment = fragment;
        // The event is dispatched synchronously before the loader is launched, so the view model
        // already knows the new position when loading starts.
        microDramaHomeFragment.getViewModel().dispatch(new FragmentEvent.OnPageSwitch(position = this.position));
        MicroDramaHomeFragment.ScreenLoader screenLoader = new MicroDramaHomeFragment.ScreenLoader(this.pagerState, position, null);
        // EmptyCoroutineContext adds nothing, so the coroutine runs in the scope's own context;
        // CoroutineStart.DEFAULT schedules it right away.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, screenLoader);
        return Unit.INSTANCE;
    }
}
