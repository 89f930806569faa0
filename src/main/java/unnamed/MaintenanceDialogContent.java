/*
 * Compose content for a maintenance dialog fragment. When the group runs, it binds the fragment's
 * view model, collects its uiState flow into a state value and launches a collect task. It then
 * sets a back action, draws the static content, and draws the screen content with the current
 * UiState and a reference to the view model's onEvent. Each of the three callback objects is
 * rebuilt only when G reports a change for its key or E() returns the empty marker; otherwise the
 * object from E() is reused.
 */
package unnamed;

import com.dratatix.tv.lib.v2.presentation.maintenance_dialog.MaintenanceDialogContentKt;
import com.dratatix.tv.lib.v2.presentation.maintenance_dialog.MaintenanceDialogFragment;
import com.dratatix.tv.lib.v2.presentation.maintenance_dialog.MaintenanceDialogFragment$ActionCollectTask;
import com.dratatix.tv.lib.v2.presentation.maintenance_dialog.MaintenanceDialogFragment$ActionDispatchRef;
import com.dratatix.tv.lib.v2.presentation.maintenance_dialog.MaintenanceDialogViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MaintenanceDialogContent implements Function2 {
    public final MaintenanceDialogFragment $fragment;
    /**
     * Despite its name, this holds the ComposeView passed in; it is one of the two keys checked
     * before the collect task is rebuilt.
     */
    public final ComposeView $viewModel;

    public MaintenanceDialogContent(ComposeView composeView, MaintenanceDialogFragment maintenanceDialogFragment) {
        this.$fragment = maintenanceDialogFragment;
        this.$viewModel = composeView;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.a composer = (androidx.compose.runtime.a) composerArg;
        int intValue = (Integer) changedArg;
        // When this check is false, the else branch calls composer.l() and no content is drawn.
        if (composer.y(intValue & 1, (intValue & 3) != 2)) {
            MaintenanceDialogFragment maintenanceDialogFragment = this.$fragment;
            ViewModelBinder.bind(maintenanceDialogFragment.getViewModel(), composer, 0);
            StateValue collectAsStateWithLifecycle = FlowStateCollector.collect(FlowAdapters.wrap(maintenanceDialogFragment.getViewModel().uiState), composer);
            Unit unit = Unit.INSTANCE;
            // The non-short-circuit | runs both G checks every time, so the second check still
            // runs when the first reports true.
            boolean changed = composer.G(maintenanceDialogFragment) | composer.G(this.$viewModel);
            Object collectTask = composer.E();
            Object empty = androidx.compose.runtime.a.a_2.a;
            if (changed || collectTask == empty) {
                collectTask = new MaintenanceDialogFragment$ActionCollectTask(maintenanceDialogFragment, this.$viewModel, null);
                composer.z(collectTask);
            }
            // Unit is the key passed with the task, a value that is the same on every call.
            EffectLauncher.launch(composer, unit, (Function2) collectTask);
            boolean changedFragment = composer.G(maintenanceDialogFragment);
            Object backAction = composer.E();
            if (changedFragment || backAction == empty) {
                backAction = new FragmentAction(maintenanceDialogFragment, 3);
                composer.z(backAction);
            }
            BackHandlers.handle(false, (Function0) backAction, composer, 0, 1);
            MaintenanceDialogContentKt.staticContent(composer, 0);
            MaintenanceDialogViewModel viewModel = maintenanceDialogFragment.getViewModel();
            boolean changedViewModel = composer.G(viewModel);
            Object eventHandler = composer.E();
            if (changedViewModel || eventHandler == empty) {
                // Wraps MaintenanceDialogViewModel.onEvent, bound to this view model instance, as
                // a one-argument function. It is rebuilt only for a changed view model or an empty
                // marker.
                MaintenanceDialogFragment$ActionDispatchRef actionDispatchRef = new MaintenanceDialogFragment$ActionDispatchRef(1, viewModel, MaintenanceDialogViewModel.class, "onEvent", "onEvent(Lcom/dratatix/tv/lib/v2/presentation/maintenance_dialog/MaintenanceDialogViewModel$MaintenanceEvent;)V", 0);
                composer.z(actionDispatchRef);
                eventHandler = actionDispatchRef;
            }
            // Reads the value of the state collected above, so each run passes the UiState held at
            // that moment.
            MaintenanceDialogContentKt.screenContent((Function1) (FunctionRef) eventHandler, (MaintenanceDialogViewModel.UiState) collectAsStateWithLifecycle.getValue(), composer, 0);
        } else {
            composer.l();
        }
        return Unit.INSTANCE;
    }
}
