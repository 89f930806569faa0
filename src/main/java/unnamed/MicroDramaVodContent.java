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
    public final Object invoke(Object object, Object object2) {
        Composer overlayAlpha = (Composer) object;
        int changedFlags = (Integer) object2;
        // Only bit 0 of changedFlags, and whether the low two bits differ from 2, decide whether
        // the body runs. When shouldExecute returns false, skipToGroupEnd() is called instead.
        if (overlayAlpha.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
            final MicroDramaVodFragment microDramaVodFragment = this.fragment;
            // Two streams are read: the screen state from the view model and the flags from
            // playerViewModel.uiState.
            final State uiState = SnapshotStateKt.collectAsState(microDramaVodFragment.getViewModel().getUiState(), null, null, overlayAlpha, 0, 3);
            final State featureFlags = SnapshotStateKt.collectAsState(microDramaVodFragment.getViewModel().getPlayerViewModel().getUiState(), null, null, overlayAlpha, 0, 3);
            final MDVodViewModel mDVodViewModel = microDramaVodFragment.getViewModel();

            boolean changed3 = overlayAlpha.changedInstance(mDVodViewModel);
            Object rememberedValue6 = overlayAlpha.rememberedValue();
            final Object empty = Composer.Companion.getEmpty();
            // Each callback below is rebuilt only when changedInstance reports the key object changed or
            // rememberedValue returns the empty marker. Otherwise the earlier instance is reused, so keep
            // the key object matched to what the callback captures.
            if (changed3 || rememberedValue6 == empty) {
                final VodEventReference onEventReference = new VodEventReference(1, mDVodViewModel, MDVodViewModel.class, "handleAction", "handleAction(Lunnamed/PlaybackSheetAction;)V", 0, 1);
                overlayAlpha.updateRememberedValue(onEventReference);

                rememberedValue6 = onEventReference;
            }

            final Function1 onEvent = (Function1) rememberedValue6;

            final Composer topBarState = overlayAlpha;
            VodScaffold.showTopBar(microDramaVodFragment.getViewModel(), topBarState, 0);

            final boolean changed4 = overlayAlpha.changedInstance(microDramaVodFragment);
            Object backBuilder = overlayAlpha.rememberedValue();
            if (changed4 || backBuilder == empty) {
                backBuilder = new VodBackAction(microDramaVodFragment);
                overlayAlpha.updateRememberedValue(backBuilder);
            }
            // Clears a highlighted episode first; otherwise it leaves the screen (see VodBackAction).
            BackHandlerKt.BackHandler(false, (Function0) backBuilder, overlayAlpha, 0, 1);
            Unit unit = Unit.INSTANCE;
            final boolean changed = overlayAlpha.changedInstance(microDramaVodFragment);
            Object topBarBuilder = overlayAlpha.rememberedValue();
            if (changed || topBarBuilder == empty) {
                topBarBuilder = new FragmentEffect1(microDramaVodFragment, null);
                overlayAlpha.updateRememberedValue(topBarBuilder);
            }
            // Both effects pass the constant Unit as their key, so the key never differs between
            // calls.
            EffectsKt.LaunchedEffect(unit, (Function2) topBarBuilder, overlayAlpha, 0);
            final boolean changed2 = overlayAlpha.changedInstance(microDramaVodFragment);
            Object o3 = overlayAlpha.rememberedValue();
            if (changed2 || o3 == empty) {
                o3 = new FragmentEffect2(microDramaVodFragment, null);
                overlayAlpha.updateRememberedValue(o3);
            }
            EffectsKt.LaunchedEffect(unit, (Function2) o3, overlayAlpha, 0);
            // API 35 and above takes the first branch. Each branch opens with startReplaceGroup(key)
            // and closes with endReplaceGroup(). Keep the pair balanced and the integer keys distinct per branch.
            if(Build.VERSION.SDK_INT >= 35){
                overlayAlpha.startReplaceGroup(1399974156);   ComposeScreen.showPlaceholder(overlayAlpha,0);
                final Composer loadingState = overlayAlpha;
                ComposeScreen.showLoading(loadingState,0);
                loadingState.endReplaceGroup();
            }else {
                overlayAlpha.startReplaceGroup(1400103612);
                final long black = 0xFF000000L;
                ComposeScreen.showBackground(new ComposeState2(black, false), new ComposeState2(black, true, false), overlayAlpha, 0);
                overlayAlpha.endReplaceGroup();
            }


            // The error branch shows the message with a retry action. That action is rebuilt only
            // when onEvent changes, checked through changed().
            if(((PlayerUiState)uiState.getValue()).showError){
                overlayAlpha.startReplaceGroup(1400385805);
                final String errorRetryOverlay = ((PlayerUiState)uiState.getValue()).errorMessage;
                final boolean changed5 = overlayAlpha.changed(onEvent);
                Object o = overlayAlpha.rememberedValue();
                if (changed5 || o == empty) {
                    o = new RetryAction(onEvent, 1);
                    overlayAlpha.updateRememberedValue(o);
                }
                PlayerComponents.showNoNetworkState(errorRetryOverlay, (Function0) o, overlayAlpha, 0);
                overlayAlpha.endReplaceGroup();
            }else{
                // The controls receive two handlers: one for the view model's PlaybackSheetAction and one
                // for the player view model's ExtraOptions.
                overlayAlpha.startReplaceGroup(1400673640);

                final PlayerUiState playerUiState = (PlayerUiState)uiState.getValue();
                final MicroDramaPlayerViewModel playerViewModel = microDramaVodFragment.getViewModel().getPlayerViewModel();
                final ShortDramaPlayerUiState featureFlags2 = (ShortDramaPlayerUiState)featureFlags.getValue();
                final MDVodViewModel vm = microDramaVodFragment.getViewModel();
                final Composer controlsState = overlayAlpha;
                final boolean changed6 = controlsState.changedInstance(vm);
                Object o4 = overlayAlpha.rememberedValue();
                if (changed6 || o4 == empty) {
                    o4 = new VodEventFunction(
                            1,
                            vm,
                            MDVodViewModel.class,
                            "handleAction",
                            "handleAction(Lunnamed/PlaybackSheetAction;)V",
                            0
                    );
                    controlsState.updateRememberedValue(o4);
                }
                Function1 eventHandler = (Function1) o4;

                final MicroDramaPlayerViewModel controllerViewModel = microDramaVodFragment.getViewModel().getPlayerViewModel();
                // Keyed on the player view model, not the screen view model, because this handler
                // is bound to playerViewModel.
                final boolean changed7 = controlsState.changedInstance(controllerViewModel);
                Object o5 = overlayAlpha.rememberedValue();
                if (changed7 || o5 == empty) {

                    ControllerEventFunction eventFunctionReference = new ControllerEventFunction(
                            1,
                            controllerViewModel,
                            MicroDramaPlayerViewModel.class,
                            "handleEvent",
                            "handleEvent(Lunnamed/ExtraOptions;)V",
                            0
                    );
                    controlsState.updateRememberedValue(eventFunctionReference);
                    o5 = eventFunctionReference;

                }

                PlayerSection.showControls(
                        playerUiState,
                        playerViewModel,
                        featureFlags2,
                        eventHandler,
               (Function1) o5,
                        overlayAlpha,
                        0
                );

                overlayAlpha.endReplaceGroup();

            }
        } else {
            overlayAlpha.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
