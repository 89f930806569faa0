/*
 * Function2 used for two unrelated lambdas, chosen by tag. Tag 0 composes a SettingFragment's
 * settings screen: it observes the view model, collects its state, launches a user-state job,
 * installs a back handler and draws SettingMenuList with a handler naming the view model's
 * onEvent. Any other tag treats the capture as a horizontal alignment and turns a packed size and
 * a layout direction into a packed offset.
 */
package unnamed;


import androidx.compose.ui.unit.LayoutDirection;
import com.dratatix.tv.lib.v2.presentation.setting.SettingComposablesKt;
import com.dratatix.tv.lib.v2.presentation.setting.SettingFragment;
import com.dratatix.tv.lib.v2.presentation.setting.SettingFragment.ActionHandler;
import com.dratatix.tv.lib.v2.presentation.setting.SettingFragment.ObserveUserStateJob;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingContentLambda implements Function2 {
    public final int tag;
    public final Object captured;

    public SettingContentLambda(Object captured, int tag) {
        this.tag = tag;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.tag) {
            case 0: {
                SettingFragment settingFragment = (SettingFragment) this.captured;
                LazyViewModelHolder viewModelHolder = settingFragment.viewModel;

                androidx.compose.runtime.a composer = (androidx.compose.runtime.a) arg1;
                int changed = (Integer) arg2;
                // The screen is emitted only when composer.y returns true for bit 0 and whether
                // the low two bits differ from 2; otherwise composer.l runs.
                if (composer.y(changed & 1, (changed & 3) != 2)) {
                    SettingObserver.observe((SettingViewModel) viewModelHolder.getValue(), composer, 0);
                    // uiState is read later with getValue, so the menu receives the latest
                    // collected SettingUiState.
                    ComposeState uiState = GtmBeanFactory.collectAsState(FlowKt.asFlow(((SettingViewModel) viewModelHolder.getValue()).state), composer);
                    Unit key1 = Unit.INSTANCE;
                    boolean fragmentChanged = composer.G(settingFragment);
                    Object observeJob = composer.E();
                    androidx.compose.runtime.a.a_2.a empty = androidx.compose.runtime.a.a_2.a;
                    // A new job is built and handed to composer.z only when
                    // composer.G(settingFragment) is true or composer.E returned the empty
                    // sentinel; otherwise the stored object is reused.
                    if (fragmentChanged || observeJob == empty) {
                        observeJob = new ObserveUserStateJob(settingFragment, null);
                        composer.z(observeJob);
                    }
                    // The effect is keyed on the constant Unit.INSTANCE.
                    LaunchedEffects.launch(composer, key1, (Function2) observeJob);
                    boolean fragmentChangedAgain = composer.G(settingFragment);
                    Object backAction = composer.E();
                    if (fragmentChangedAgain || backAction == empty) {
                        // FragmentAction with tag 1 becomes the back callback and is cached under
                        // the same rule as the job.
                        backAction = new FragmentAction(settingFragment, 1);
                        composer.z(backAction);
                    }
                    BackHandlerKt.BackHandler(false, (Function0) backAction, composer, 0, 1);
                    SettingUiState state = (SettingUiState) uiState.getValue();
                    SettingViewModel viewModel = (SettingViewModel) viewModelHolder.getValue();
                    boolean viewModelChanged = composer.G(viewModel);
                    Object eventHandler = composer.E();
                    // An ActionHandler naming viewModel's onEvent becomes the menu's event
                    // callback; it is rebuilt when composer.G(viewModel) is true or nothing is
                    // stored yet.
                    if (viewModelChanged || eventHandler == empty) {
                        ActionHandler handler = new ActionHandler(1, viewModel, SettingViewModel.class, "onEvent", "onEvent(Lcom/dratatix/tv/lib/v2/presentation/setting/SettingEvent;)V", 0);
                        composer.z(handler);
                        eventHandler = handler;
                    }
                    SettingComposablesKt.SettingMenuList(state, (Function1) (ReflectFunction) eventHandler, composer, 0);
                } else {
                    composer.l();
                }

                return Unit.INSTANCE;
            }
            default: {
                Alignments.Horizontal alignment = (Alignments.Horizontal) this.captured;
                // The width is the upper 32 bits of the packed size.
                PackedSize size = (PackedSize) arg1;
                LayoutDirection layoutDirection = (LayoutDirection) arg2;
                // The aligned x position goes into the upper 32 bits of the packed offset
                long offset = (long) alignment.align(0, (int) (size.packedValue >> 32), layoutDirection) << 32;
                // The lower 32 bits stay zero, so y is 0; for example, an aligned x of 50 packs to
                // 50L << 32 = 214748364800.
                return new PackedOffset(offset);
            }
        }
    }
}
