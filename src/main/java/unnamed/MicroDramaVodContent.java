package unnamed;

import android.os.Build;

import androidx.activity.compose.BackHandlerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

import com.dratatix.tv.lib.v2.presentation.micro_drama.vod.MicroDramaVodFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Builds the micro-drama VOD screen from the fragment's view model. It shows either an error state
 * or the player controls.
 */
public final class MicroDramaVodContent implements Function2 {
    public final MicroDramaVodFragment fragment;

    public MicroDramaVodContent(MicroDramaVodFragment microDramaVodFragment) {
        this.fragment = microDramaVodFragment;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changedFlags = (Integer) changedArg;
        // Only bit 0 of changedFlags, and whether the low two bits differ from 2, decide whether
        // the body runs. When shouldExecute returns false, skipToGroupEnd() is called instead.
        if (composer.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
            final MicroDramaVodFragment microDramaVodFragment = this.fragment;
            // Two streams are read: the screen state from the view model and the player state from
            // playerViewModel.uiState.
            final State uiState = SnapshotStateKt.collectAsState(microDramaVodFragment.getViewModel().getUiState(), null, null, composer, 0, 3);
            final State shortDramaState = SnapshotStateKt.collectAsState(microDramaVodFragment.getViewModel().getPlayerViewModel().getUiState(), null, null, composer, 0, 3);
            final MDVodViewModel mDVodViewModel = microDramaVodFragment.getViewModel();

            boolean viewModelChanged = composer.changedInstance(mDVodViewModel);
            Object onEventValue = composer.rememberedValue();
            final Object empty = Composer.Companion.getEmpty();
            // Each callback below is rebuilt only when changedInstance reports the key object changed or
            // rememberedValue returns the empty marker. Otherwise the earlier instance is reused, so keep
            // the key object matched to what the callback captures.
            if (viewModelChanged || onEventValue == empty) {
                final VodEventReference onEventReference = new VodEventReference(1, mDVodViewModel, MDVodViewModel.class, "handleAction", "handleAction(Lunnamed/PlaybackSheetAction;)V", 0, 1);
                composer.updateRememberedValue(onEventReference);

                onEventValue = onEventReference;
            }

            final Function1 onEvent = (Function1) onEventValue;

            VodScaffold.showTopBar(microDramaVodFragment.getViewModel(), composer, 0);

            final boolean backKeyChanged = composer.changedInstance(microDramaVodFragment);
            Object backAction = composer.rememberedValue();
            if (backKeyChanged || backAction == empty) {
                backAction = new VodBackAction(microDramaVodFragment);
                composer.updateRememberedValue(backAction);
            }
            // Clears a highlighted episode first; otherwise it leaves the screen (see VodBackAction).
            BackHandlerKt.BackHandler(false, (Function0) backAction, composer, 0, 1);
            Unit unit = Unit.INSTANCE;
            final boolean firstEffectKeyChanged = composer.changedInstance(microDramaVodFragment);
            Object firstEffect = composer.rememberedValue();
            if (firstEffectKeyChanged || firstEffect == empty) {
                firstEffect = new FragmentEffect1(microDramaVodFragment, null);
                composer.updateRememberedValue(firstEffect);
            }
            // Both effects pass the constant Unit as their key, so the key never differs between
            // calls.
            EffectsKt.LaunchedEffect(unit, (Function2) firstEffect, composer, 0);
            final boolean secondEffectKeyChanged = composer.changedInstance(microDramaVodFragment);
            Object secondEffect = composer.rememberedValue();
            if (secondEffectKeyChanged || secondEffect == empty) {
                secondEffect = new FragmentEffect2(microDramaVodFragment, null);
                composer.updateRememberedValue(secondEffect);
            }
            EffectsKt.LaunchedEffect(unit, (Function2) secondEffect, composer, 0);
            // API 35 and above takes the first branch. Each branch opens with startReplaceGroup(key)
            // and closes with endReplaceGroup(). Keep the pair balanced and the integer keys distinct per branch.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM){
                composer.startReplaceGroup(1399974156);   ComposeScreen.showPlaceholder(composer,0);
                ComposeScreen.showLoading(composer,0);
                composer.endReplaceGroup();
            }else {
                composer.startReplaceGroup(1400103612);
                final long black = 0xFF000000L;
                ComposeScreen.showBackground(new ComposeState2(black, false), new ComposeState2(black, true, false), composer, 0);
                composer.endReplaceGroup();
            }


            // The error branch shows the message with a retry action. That action is rebuilt only
            // when onEvent changes, checked through changed().
            if(((PlayerUiState)uiState.getValue()).showError){
                composer.startReplaceGroup(1400385805);
                final String errorMessage = ((PlayerUiState)uiState.getValue()).errorMessage;
                final boolean onEventChanged = composer.changed(onEvent);
                Object retryAction = composer.rememberedValue();
                if (onEventChanged || retryAction == empty) {
                    retryAction = new RetryAction(onEvent, 1);
                    composer.updateRememberedValue(retryAction);
                }
                PlayerComponents.showNoNetworkState(errorMessage, (Function0) retryAction, composer, 0);
                composer.endReplaceGroup();
            }else{
                // The controls receive two handlers: one for the view model's PlaybackSheetAction and one
                // for the player view model's ExtraOptions.
                composer.startReplaceGroup(1400673640);

                final PlayerUiState playerUiState = (PlayerUiState)uiState.getValue();
                final MicroDramaPlayerViewModel playerViewModel = microDramaVodFragment.getViewModel().getPlayerViewModel();
                final ShortDramaPlayerUiState shortDramaUiState = (ShortDramaPlayerUiState)shortDramaState.getValue();
                final MDVodViewModel vm = microDramaVodFragment.getViewModel();
                final boolean vmChanged = composer.changedInstance(vm);
                Object eventHandlerValue = composer.rememberedValue();
                if (vmChanged || eventHandlerValue == empty) {
                    eventHandlerValue = new VodEventFunction(
                            1,
                            vm,
                            MDVodViewModel.class,
                            "handleAction",
                            "handleAction(Lunnamed/PlaybackSheetAction;)V",
                            0
                    );
                    composer.updateRememberedValue(eventHandlerValue);
                }
                Function1 eventHandler = (Function1) eventHandlerValue;

                final MicroDramaPlayerViewModel controllerViewModel = microDramaVodFragment.getViewModel().getPlayerViewModel();
                // Keyed on the player view model, not the screen view model, because this handler
                // is bound to playerViewModel.
                final boolean controllerChanged = composer.changedInstance(controllerViewModel);
                Object controllerEventHandler = composer.rememberedValue();
                if (controllerChanged || controllerEventHandler == empty) {

                    ControllerEventFunction eventFunctionReference = new ControllerEventFunction(
                            1,
                            controllerViewModel,
                            MicroDramaPlayerViewModel.class,
                            "handleEvent",
                            "handleEvent(Lunnamed/ExtraOptions;)V",
                            0
                    );
                    composer.updateRememberedValue(eventFunctionReference);
                    controllerEventHandler = eventFunctionReference;

                }

                PlayerSection.showControls(
                        playerUiState,
                        playerViewModel,
                        shortDramaUiState,
                        eventHandler,
               (Function1) controllerEventHandler,
                        composer,
                        0
                );

                composer.endReplaceGroup();

            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
