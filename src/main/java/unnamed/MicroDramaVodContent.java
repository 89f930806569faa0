package unnamed;

import android.os.Build;

import androidx.compose.runtime.a$a_2$a;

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
        androidx.compose.runtime.a overlayAlpha = (androidx.compose.runtime.a) object;
        int changedFlags = (Integer) object2;
        // Only bit 0 of changedFlags, and whether the low two bits differ from 2, decide whether
        // the body runs. When y returns false, l() is called instead.
        if (overlayAlpha.y(changedFlags & 1, (changedFlags & 3) != 2)) {
            final MicroDramaVodFragment microDramaVodFragment = this.fragment;
            // Two streams are read: the screen state from the view model and the flags from
            // playbackState.uiState.
            final StateValue uiState = ComputedQuaternionSpring.collect(FlowConversions.asFlow(microDramaVodFragment.getViewModel().uiState), overlayAlpha);
            final StateValue featureFlags = ComputedQuaternionSpring.collect(FlowConversions.asFlow(microDramaVodFragment.getViewModel().playbackState.uiState), overlayAlpha);
            final MDVodViewModel mDVodViewModel = microDramaVodFragment.getViewModel();

            boolean changed3 = overlayAlpha.G(mDVodViewModel);
            Object rememberedValue6 = overlayAlpha.E();
            final a$a_2$a empty = androidx.compose.runtime.a.a_2.a;
            // Each callback below is rebuilt only when G reports the key object changed or E
            // returns the empty marker. Otherwise the earlier instance from E is reused, so keep
            // the key object matched to what the callback captures.
            if (changed3 || rememberedValue6 == empty) {
                final VodEventReference onEventReference = new VodEventReference(1, mDVodViewModel, MDVodViewModel.class, "onEvent", "onEvent(Lcom/dratatix/tv/lib/v2/presentation/micro_drama/vod/view_model/MDVodEvent;)V", 0, 1);
                overlayAlpha.z(onEventReference);

                rememberedValue6 = onEventReference;
            }

            final BoundFunction onEvent = (BoundFunction) rememberedValue6;

            final androidx.compose.runtime.a topBarState = overlayAlpha;
            VodScaffold.showTopBar(microDramaVodFragment.getViewModel(), topBarState, 0);

            final boolean changed4 = overlayAlpha.G(microDramaVodFragment);
            Object backBuilder = overlayAlpha.E();
            if (changed4 || backBuilder == empty) {
                backBuilder = new DeferredActionInvoker(microDramaVodFragment, 3);
                overlayAlpha.z(backBuilder);
            }
            // Kind 3 closes the controls when they are enabled; otherwise it leaves the screen
            // (see DeferredActionInvoker).
            BackPressEffect.register(false, (Function0) backBuilder, overlayAlpha, 0, 1);
            Unit unit = Unit.a;
            final boolean changed = overlayAlpha.G(microDramaVodFragment);
            Object topBarBuilder = overlayAlpha.E();
            if (changed || topBarBuilder == empty) {
                topBarBuilder = new FragmentEffect1(microDramaVodFragment, null);
                overlayAlpha.z(topBarBuilder);
            }
            // Both effects pass the constant Unit as their key, so the key never differs between
            // calls.
            Effects.runEffect(overlayAlpha, unit, (Function2) topBarBuilder);
            final boolean changed2 = overlayAlpha.G(microDramaVodFragment);
            Object o3 = overlayAlpha.E();
            if (changed2 || o3 == empty) {
                o3 = new FragmentEffect2(microDramaVodFragment, null);
                overlayAlpha.z(o3);
            }
            Effects.runEffect(overlayAlpha, unit, (Function2) o3);
            // API 35 and above takes the first branch. Each branch opens with p(key) and closes
            // with m(). Keep the pair balanced and the integer keys distinct per branch.
            if(Build.VERSION.SDK_INT >= 35){
                overlayAlpha.p(1399974156);   ComposeScreen.showPlaceholder(overlayAlpha,0);
                final androidx.compose.runtime.a loadingState = overlayAlpha;
                ComposeScreen.showLoading(loadingState,0);
                loadingState.m();
            }else {
                overlayAlpha.p(1400103612);
                final long black = Color2.Black;
                ComposeScreen.showBackground(new ComposeState2(black, false), new ComposeContent(black, true, false), overlayAlpha, 0);
                overlayAlpha.m();
            }


            // The error branch shows the message with a retry action. That action is rebuilt only
            // when onEvent changes, checked through o().
            if(((PlayerUiState)uiState.getValue()).showError){
                overlayAlpha.p(1400385805);
                final String errorRetryOverlay = ((PlayerUiState)uiState.getValue()).errorMessage;
                final boolean changed5 = overlayAlpha.o(onEvent);
                Object o = overlayAlpha.E();
                if (changed5 || o == empty) {
                    o = new RetryAction(onEvent, 1);
                    overlayAlpha.z(o);
                }
                PlayerComponents.showNoNetworkState(errorRetryOverlay, (Function0) o, overlayAlpha, 0);
                overlayAlpha.m();
            }else{
                // The controls receive two handlers: one for the view model's MDVodEvent and one
                // for the player view model's ControllerEvent.
                overlayAlpha.p(1400673640);

                final PlayerUiState playerUiState = (PlayerUiState)uiState.getValue();
                final MicroDramaPlayerViewModel playerViewModel = microDramaVodFragment.getViewModel().playbackState;
                final FeatureFlags featureFlags2 = (FeatureFlags)featureFlags.getValue();
                final MDVodViewModel vm = microDramaVodFragment.getViewModel();
                final androidx.compose.runtime.a controlsState = overlayAlpha;
                final boolean changed6 = controlsState.G(vm);
                Object o4 = overlayAlpha.E();
                if (changed6 || o4 == empty) {
                    o4 = new VodEventFunction(
                            1,
                            vm,
                            MDVodViewModel.class,
                            "onEvent",
                            "onEvent(Lcom/dratatix/tv/lib/v2/presentation/micro_drama/vod/view_model/MDVodEvent;)V",
                            0
                    );
                    controlsState.z(o4);
                }
                Function1 eventHandler = (Function1) (BoundFunction) o4;

                final MicroDramaPlayerViewModel controllerViewModel = microDramaVodFragment.getViewModel().playbackState;
                // Keyed on the player view model, not the screen view model, because this handler
                // is bound to playbackState.
                final boolean changed7 = controlsState.G(controllerViewModel);
                Object o5 = overlayAlpha.E();
                if (changed7 || o5 == empty) {

                    ControllerEventFunction eventFunctionReference = new ControllerEventFunction(
                            1,
                            controllerViewModel,
                            MicroDramaPlayerViewModel.class,
                            "onEvent",
                            "onEvent(Lcom/dratatix/tv/lib/v2/presentation/micro_drama/vod/view_model/ControllerEvent;)V",
                            0
                    );
                    controlsState.z(eventFunctionReference);
                    o5 = eventFunctionReference;

                }

                PlayerSection.showControls(
                        playerUiState,
                        playerViewModel,
                        featureFlags2,
                        eventHandler,
               (Function1) (BoundFunction) o5,
                        overlayAlpha,
                        0
                );

                overlayAlpha.m();

            }
        } else {
            overlayAlpha.l();
        }
        return Unit.a;
    }
}
