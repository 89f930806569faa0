/*
 * Holds one deferred action and runs it when invoked. The constructor's kind selects the action
 * and the type that target is cast to: 0 passes a String to Braze, 1 a WebView hit test result, 2
 * reads a state holder, 3 drives the micro-drama screen's back behavior, and any other kind a
 * UriAction. The work happens only at invoke, so the target's state at that moment decides the
 * result.
 */
package unnamed;

import android.webkit.WebView;

import com.braze.Braze;
import com.braze.ui.actions.UriAction;
import com.braze.ui.inappmessage.views.InAppMessageHtmlBaseView$messageWebView$7;
import com.dratatix.tv.lib.v2.presentation.micro_drama.vod.MicroDramaVodFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DeferredActionInvoker implements Function0 {
    public final Object target;
    public final int kind;

    public DeferredActionInvoker(final Object o, final int kind) {
        this.kind = kind;
        this.target = o;
    }

    @Override
    public final Object invoke() {
        final int kind = this.kind;
        final Object object = target;
        // A target whose type does not match its kind fails with a ClassCastException only at
        // invoke, not at construction.
        switch (kind) {
            default: {
                return (Object) UriAction.c((UriAction) object);
            }
            case 1: {
                return (Object) InAppMessageHtmlBaseView$messageWebView$7.d((WebView.HitTestResult) object);
            }
            case 0: {
                return (Object) Braze.y2((String) object);
            }
            case 3: {
                // When the player UI state reports enabled, the player is only told to disable
                // itself. Otherwise the fragment finishes if it has no back stack, a DelayedAction
                // is launched in the view model's scope, and videoExit(1) is called.
                MicroDramaVodFragment microDramaVodFragment = (MicroDramaVodFragment) object;
                if (((FeatureFlags) microDramaVodFragment.getViewModel().playbackState.uiState.getValue()).enabled) {
                    MicroDramaPlayerViewModel microDramaPlayerViewModel = microDramaVodFragment.getViewModel().playbackState;
                    microDramaPlayerViewModel.handleEvent(new PlayerControllerEvent.SetEnabled(false));
                } else {
                    NavTransitions.finishIfNoBackStack(microDramaVodFragment);
                    CoroutineBuilders.launch(ViewModelScopeKt.getViewModelScope(microDramaVodFragment.getViewModel()), null, null, new DelayedAction(2, null), 3);
                    microDramaVodFragment.getViewModel().videoExit(1);
                }
                return (Object) Unit.INSTANCE;
            }
            case 2: {
                // The state is read at invoke time, so the ActionHandler wraps whichever Function1
                // the state holds at that moment.
                StateValue state = (MutableStateValue) object;
                Function1 function1 = (Function1) state.getValue();
                return (Object) new ActionHandler((Function1) function1);
            }
        }
    }
}
