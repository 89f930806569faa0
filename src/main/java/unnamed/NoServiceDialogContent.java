/*
 * Builds the no-service dialog content from the fragment's view model when y on the composer
 * returns true, and otherwise calls l. Along the way it passes the view model to
 * ViewModelEffects.observe, collects uiState as state and launches an effect keyed on Unit. It
 * then hands a back action to handleBack and draws the content with an event callback bound to the
 * view model's onEvent.
 */
package unnamed;

import androidx.compose.runtime.a$a_2$a;

import com.dratatix.tv.lib.v2.presentation.no_service_dialog.NoServiceDialogFragment;
import com.dratatix.tv.lib.v2.presentation.no_service_dialog.NoServiceDialogFragment$b;
import com.dratatix.tv.lib.v2.presentation.no_service_dialog.NoServiceDialogFragment$c;
import com.dratatix.tv.lib.v2.presentation.no_service_dialog.NoServiceDialogKt;
import com.dratatix.tv.lib.v2.presentation.no_service_dialog.NoServiceDialogViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NoServiceDialogContent implements Function2 {
    public final NoServiceDialogFragment fragment;
    public final ScopeProvider viewModel;

    public NoServiceDialogContent(ScopeProvider scopeProvider, NoServiceDialogFragment noServiceDialogFragment) {
        this.fragment = noServiceDialogFragment;
        this.viewModel = scopeProvider;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.a composer = (androidx.compose.runtime.a) obj;
        int changed = (Integer) obj2;
        // Passes the lowest bit of changed and whether its two low bits differ from 2.
        if (composer.y(changed & 1, (changed & 3) != 2)) {
            NoServiceDialogFragment noServiceDialogFragment = this.fragment;
            ViewModelEffects.observe(noServiceDialogFragment.getViewModel(), composer, 0);
            ObservedState uiStateState = GtmBeanFactory.collectAsState(FlowWrappers.wrap(noServiceDialogFragment.getViewModel().uiState), composer);
            Unit effectKey = Unit.INSTANCE;
            boolean zChanged = composer.G(noServiceDialogFragment);
            ScopeProvider scopeProvider = this.viewModel;
            boolean zAnyChanged = zChanged | composer.G(scopeProvider);
            Object effect = composer.E();
            a$a_2$a empty = androidx.compose.runtime.a.a_2.a;
            // The effect object from E is reused unless G returned true for the fragment or the
            // scope provider, or E returned the value held in empty; in that case a new one is
            // built and given to z.
            if (zAnyChanged || effect == empty) {
                effect = new NoServiceDialogFragment$b(noServiceDialogFragment, scopeProvider, null);
                composer.z(effect);
            }
            // Keyed on Unit.INSTANCE, a key that is the same on every call.
            EffectLaunchers.launchedEffect(composer, effectKey, (Function2) effect);
            boolean zFragmentChanged = composer.G(noServiceDialogFragment);
            Object onBack = composer.E();
            if (zFragmentChanged || onBack == empty) {
                // Rebuilt under the same rule, checking only the fragment.
                onBack = new DeferredAction2(noServiceDialogFragment, 3);
                composer.z(onBack);
            }
            IntrinsicsJsAdapters.handleBack(false, (Function0) onBack, composer, 0, 1);
            NoServiceDialogKt.NoServiceDialogPreview(composer, 0);
            NoServiceDialogViewModel viewModel = noServiceDialogFragment.getViewModel();
            boolean zViewModelChanged = composer.G(viewModel);
            Object objRememberedValue = composer.E();
            if (zViewModelChanged || objRememberedValue == empty) {
                // Bound to the current view model's onEvent method, and rebuilt when G returns
                // true for that view model.
                NoServiceDialogFragment$c onEvent = new NoServiceDialogFragment$c(1, viewModel, NoServiceDialogViewModel.class, "onEvent", "onEvent(Lcom/dratatix/tv/lib/v2/presentation/no_service_dialog/NoServiceDialogViewModel$NoServiceEvent;)V", 0);
                composer.z(onEvent);
                objRememberedValue = onEvent;
            }
            // The current uiState value must be a NoServiceDialogViewModel.UiState or the cast
            // throws.
            NoServiceDialogKt.NoServiceDialogContent((Function1) ((ReflectedFunction) objRememberedValue), (NoServiceDialogViewModel.UiState) uiStateState.getValue(), composer, 0);
        } else {
            composer.l();
        }
        return Unit.INSTANCE;
    }
}
