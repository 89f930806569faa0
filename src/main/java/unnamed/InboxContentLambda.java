/*
 * Compose content function that serves two screens, chosen by kind. Kind 0 draws the inbox: it
 * observes the lifecycle, collects the view model's state flow, launches an effect job, installs a
 * back callback and system bar colors, and then renders InboxScreen. Kind 1 draws the no-service
 * dialog from a captured event handler and UI state. Kind 0 reuses objects read back from the
 * composer and builds new ones only when a check on their inputs returns true or the read value is
 * the sentinel a_2.a.
 */
package unnamed;

import com.dratatix.tv.lib.v2.presentation.inbox.InboxCardsKt;
import com.dratatix.tv.lib.v2.presentation.inbox.InboxFragment;
import com.dratatix.tv.lib.v2.presentation.inbox.InboxViewModel;
import com.dratatix.tv.lib.v2.presentation.no_service_dialog.NoServiceDialogKt;
import com.dratatix.tv.lib.v2.presentation.no_service_dialog.NoServiceDialogViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class InboxContentLambda implements Function2 {
	public final Object first;
	public final Object second;
	// 0: inbox screen content, 1: no-service dialog content
	public final int kind;

	public InboxContentLambda(InboxFragment fragment, InboxComposeView composeView) {
		this.kind = 0;
		this.first = fragment;
		this.second = composeView;
	}

	/**
	 * The third argument is not used.
	 */
	public InboxContentLambda(Function1 onEvent, NoServiceDialogViewModel.UiState uiState, int unused) {
		this.kind = 1;
		this.first = onEvent;
		this.second = uiState;
	}

	@Override
	public Object invoke(Object arg1, Object arg2) {
		switch (kind) {
			case 0:
				androidx.compose.runtime.a composer = (androidx.compose.runtime.a) arg1;
				int changedFlags = ((Integer) arg2).intValue();
				var fragment = (InboxFragment) first;
				var viewModelHolder = fragment.viewModelDelegate;
				var composeView = (InboxComposeView) second;
				// When this check is false, the else branch calls composer.l() and none of the
				// content calls below run.
				if (composer.y(changedFlags & 1, (changedFlags & 3) != 2)) {
					InboxLifecycleEffect.observe((InboxViewModel) viewModelHolder.getValue(), composer, 0);
					ValueState uiState = GtmBeanFactory.collectAsState(
							FlowConversions.asFlow(((InboxViewModel) viewModelHolder.getValue()).stateFlow), composer);

					Unit unit = Unit.INSTANCE;
					boolean shouldRecreateEffect = composer.G(fragment) | composer.G(composeView);
					Object effectJob = composer.E();
					// A new CollectEffectsJob is built and stored through z when either check on
					// fragment or composeView is true or the read value is the sentinel. Otherwise
					// the stored job is reused.
					if (shouldRecreateEffect || effectJob == androidx.compose.runtime.a.a_2.a) {
						effectJob = new InboxFragment.CollectEffectsJob(fragment, composeView, null);
						composer.z(effectJob);
					}
					Function2 collectJob = (Function2) effectJob;
					// The key passed is the constant Unit.INSTANCE, so the key itself never
					// differs between calls.
					LaunchedEffects.launch(composer, unit, collectJob);

					boolean shouldRecreateCallback = composer.G(fragment);
					Object callback = composer.E();
					if (shouldRecreateCallback || callback == androidx.compose.runtime.a.a_2.a) {
						callback = new ActionCallback3(fragment, 1);
						composer.z(callback);
					}
					Function0 backCallback = (Function0) callback;

					BackPressEffect.handle(false, backCallback, composer, 0, 1);
					var statusBarConfig = new ComposeState2(Color2.Black, false);
					var bottomBarConfig = new ComposeContent(Color2.Transparent, true, true);
					SystemBarColors.apply(statusBarConfig, bottomBarConfig, composer, 0);

					InboxUiState stateData = (InboxUiState) uiState.getValue();

					InboxViewModel viewModel = (InboxViewModel) viewModelHolder.getValue();
					boolean shouldRecreateHandler = composer.G(viewModel);
					Object handlerRef = composer.E();
					if (shouldRecreateHandler || handlerRef == androidx.compose.runtime.a.a_2.a) {
						// The handler is a bound reference to viewModel.onEvent and is rebuilt
						// when the check on viewModel is true, so events from InboxScreen reach
						// the current view model.
						handlerRef = new InboxFragment.EventHandlerRef(1, viewModel, InboxViewModel.class, "onEvent", "onEvent(Lcom/dratatix/tv/lib/v2/presentation/inbox/InboxEvent;)V", 0);
						composer.z(handlerRef);
					}
					Function1 eventHandler = (Function1) (BoundFunctionReference) handlerRef;

					InboxCardsKt.InboxScreen(stateData, eventHandler, composer, 0);
				} else {
					composer.l();
				}
				return Unit.INSTANCE;
			default:
			// default shares this branch, so any kind other than 0 renders the dialog. The
			// incoming flags are read but not used, and ChangedFlags.update(1) is passed instead.
			case 1:
				Function1 noServiceDialogEventHandler = (Function1) first;
				NoServiceDialogViewModel.UiState dialogUiState = (NoServiceDialogViewModel.UiState) second;
				androidx.compose.runtime.a dialogComposer = (androidx.compose.runtime.a) arg1;
				((Integer) arg2).intValue();
				NoServiceDialogKt.NoServiceDialogContent(
						noServiceDialogEventHandler, dialogUiState, dialogComposer, ChangedFlags.update(1));
				return Unit.INSTANCE;
		}
	}

}
