/*
 * Handles an activity result by clearing the shared loading state and then starting a coroutine in
 * the view model's scope. That coroutine gets the view model and a flag that is true only when the
 * result's h field equals 90.
 */
package unnamed;

import androidx.activity.result.ActivityResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ActivityResultHandler2 implements Function1 {
    public final MicroDramaItemViewModel viewModel;
    public final ObservableState loadingState;

    public ActivityResultHandler2(MicroDramaItemViewModel vm, ObservableState loadingState) {
        this.viewModel = vm;
        this.loadingState = loadingState;
    }

    @Override
    public final Object invoke(final Object result) {
        final ActivityResult activityResult = (ActivityResult) result;
        this.loadingState.setValue(false);
        // The loading state is set to false before the launch. The null arguments and the trailing
        // 3 go to the launcher unchanged.
        CoroutineLauncher.launch(ScopeHelper.viewModelScope(viewModel), null, null, new DiscoverRefreshAllScreenParentLockedSuspend(null, this.viewModel, activityResult.h == 90), 3);
        return Unit.INSTANCE;
    }
}
