/*
 * Handles the result of an activity launch: it switches off the loading flag held in Compose
 * state, then starts a refresh coroutine in the parent view model's scope, passing whether the
 * result's code field equals 90. It returns Unit so it fits the Function1 result slot.
 */
package unnamed;


import androidx.compose.runtime.MutableState;
import androidx.activity.result.ActivityResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ActivityResultHandler implements Function1 {
    public final MdVodItemViewModel $parentViewModel;
    public final MutableState $showLoadingOnResult$delegate;

    public ActivityResultHandler(MdVodItemViewModel mdVodItemViewModel, MutableState mutableState) {
        this.$parentViewModel = mdVodItemViewModel;
        this.$showLoadingOnResult$delegate = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        // A null result fails here, before any state changes.
        activityResult.getClass();
        this.$showLoadingOnResult$delegate.setValue(Boolean.FALSE);
        boolean hasResultCode90 = activityResult.h == 90;
        MdVodItemViewModel mdVodItemViewModel = this.$parentViewModel;
        CoroutineLauncher.launch(ViewModelScopeKt.getViewModelScope(mdVodItemViewModel), null, null, new MDVodRefreshAllScreenParentLockedSuspend(hasResultCode90, mdVodItemViewModel, null), 3);
        return Unit.INSTANCE;
    }
}
