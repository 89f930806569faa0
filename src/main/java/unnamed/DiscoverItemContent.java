/*
 * Renders one page of a paged discover feed. For a page index, it checks a cached visibility state
 * and picks a view-model key from the item's product id. It then obtains a MicroDramaItemViewModel
 * for that key and collects its item, player and panel states. Next it registers cached callbacks
 * and several launched effects tied to the view model, the page index, the current page, the
 * enabled flag and player state. Last, it passes every state value and event function to
 * DiscoverItemLayout.content. The caller's itemsState, pageState and navigationState are shared
 * with those effects.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DiscoverItemContent implements QuadFunction {
    public final Context                context  ;
    /**
     * Keys DiscoverScreenSuspend, feeds PlaybackPageEffect, and on its own makes the page active.
     */
    public final boolean                enabled  ;
    public final DiscoverPageState      owner    ;
    /**
     * Shared discover list: read for the product id, passed to the layout, and given to
     * PlayerPageEffect.
     */
    public final MutableObservableState itemsState ;
    /**
     * Read only in the active test, where it lets the current page count as active even when
     * enabled is false.
     */
    public final boolean                showHeader ;
    /**
     * Given to the activity-result handler and to ResultLauncherEffect, never to the layout.
     */
    public final MutableObservableState navigationState  ;

    public DiscoverItemContent(Context context, boolean enabled, DiscoverPageState owner, MutableObservableState itemsState, boolean showHeader, MutableObservableState navigationState) {
        this.context         = context;
        this.enabled         = enabled;
        this.owner           = owner;
        this.itemsState      = itemsState;
        this.showHeader      = showHeader;
        this.navigationState = navigationState;
    }

    @Override // unnamed.QuadFunction
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Arguments arrive in the order scope holder, page index, composer, changed flags.
        ComposeScopeHolder composeScopeHolder = (ComposeScopeHolder) obj;
        int iIntValue = (Integer) obj2;
        androidx.compose.runtime.a composer = (androidx.compose.runtime.a) obj3;
        int changed = (Integer) obj4;
        // getClass() makes a null scope holder fail here with NullPointerException.
        composeScopeHolder.getClass();
        Object objE3 = composer.E();
        DiscoverPageState pageState = this.owner;
        // Each cache block below builds a new object only when E() returns this marker or its key
        // checks are true, and hands it to z. Otherwise it reuses the object that E() returned.
        Object empty = androidx.compose.runtime.a.a_2.a;
        if (objE3 == empty) {
            // Built from the page state and this index on the first pass that meets the marker,
            // with no key check.
            objE3 = StateFactory.derivedOf(new PageVisibilityCheck(pageState, iIntValue));
            composer.z(objE3);
        }
        // When the check is false, the method returns before any view model or effect is set up,
        // so nothing for this page is composed.
        if (!(Boolean) ((ObservableState) objE3).getValue()) {
            return Unit.INSTANCE;
        }
        MutableObservableState itemsState = this.itemsState;
        String micro_drama_product_id = ((DiscoverControllerUiState) itemsState.getValue()).getDiscoverList().get(iIntValue).getProduct().getMicro_drama_product_id();
        // A missing product id falls back to the index text; for example, index 3 gives the key
        // "3".
        if (micro_drama_product_id == null) {
            micro_drama_product_id = String.valueOf(iIntValue);
        }
        composer.p(663556514);
        Bundle bundle = new Bundle();
        // The key must not be a zero-arity function; if it is, control jumps to the error log and
        // the method returns null instead of Unit.
        if (!TypeChecks.isFunctionOfArity(0, micro_drama_product_id)) {
            ValueTriple scope = ScopedMemoizersKt.rememberScope(micro_drama_product_id, composer);
            ViewModelScope viewModelScope = (ViewModelScope) scope.first;
            String key = ((ViewModelScope.KeyHolder) scope.second).key;
            Object scopeOwner = ((ViewModelScope.OwnerHolder) scope.third).owner;
            // Looked up by the product-id key and the scope owner, with a fresh empty Bundle as
            // its arguments.
            BaseViewModel viewModel = viewModelScope.getViewModel(KClasses.of(MicroDramaItemViewModel.class), key, scopeOwner, bundle, composer);
            composer.m();
            MicroDramaItemViewModel microDramaItemViewModel = (MicroDramaItemViewModel) viewModel;
            // These states are read once near the end and reach the layout as plain values.
            ObservableState itemUiState = GtmBeanFactory.collectAsState(FlowAdapters.asFlow(microDramaItemViewModel.itemState), composer);
            MutableObservableState playerState = GtmBeanFactory.collectAsMutableState(microDramaItemViewModel.playerState(), composer);
            ObservableState infoPanelState = GtmBeanFactory.collectAsState(FlowAdapters.asFlow(microDramaItemViewModel.infoPanel.state), composer);
            ObservableState episodePanelState = GtmBeanFactory.collectAsState(FlowAdapters.asFlow(microDramaItemViewModel.episodePanel.state), composer);
            ObservableState actionPanelState = GtmBeanFactory.collectAsState(FlowAdapters.asFlow(microDramaItemViewModel.actionPanel.state), composer);
            ObservableState unlockPanelState = GtmBeanFactory.collectAsState(FlowAdapters.asFlow(microDramaItemViewModel.unlockPanel.state), composer);
            ObservableState commentPanelState = GtmBeanFactory.collectAsState(FlowAdapters.asFlow(microDramaItemViewModel.commentPanel.state), composer);
            boolean z4 = composer.G(microDramaItemViewModel);
            Object objE4 = composer.E();
            if (z4 || objE4 == empty) {
                // Wraps the view model's onDiscoverItemEvent and becomes the layout's onEvent; it
                // is rebuilt when G reports true for the view model or the slot is empty.
                ReceiverForwardingFunction forwarding = new ReceiverForwardingFunction(1, microDramaItemViewModel, MicroDramaItemViewModel.class, "onDiscoverItemEvent", "onDiscoverItemEvent(Lcom/dratatix/tv/lib/v2/presentation/micro_drama/discover/view_model/DiscoverItemEvent;)V", 0);
                composer.z(forwarding);
                objE4 = forwarding;
            }
            BoundFunction onEvent = (BoundFunction) objE4;
            MicroDramaItemViewModel.ControllerEventFunction controllerEventFunction = microDramaItemViewModel.controllerEvents;
            MicroDramaItemViewModel.PlayerEventFunction playerEventFunction = microDramaItemViewModel.playerEvents;
            ViewModelEffects.observe(microDramaItemViewModel, composer, 0);
            StartForResultContract contract = new StartForResultContract();
            boolean z5 = composer.G(microDramaItemViewModel);
            Object objE5 = composer.E();
            MutableObservableState navigationState = this.navigationState;
            if (z5 || objE5 == empty) {
                // Holds the view model and navigationState and becomes the callback of the
                // launcher built next.
                objE5 = new ActivityResultHandler2(microDramaItemViewModel, navigationState);
                composer.z(objE5);
            }
            ResultLauncher launcher = ActivityResultSupport.rememberLauncher(contract, (Function1) objE5, composer);
            Unit unit = Unit.INSTANCE;
            boolean zG = composer.G(microDramaItemViewModel);
            // Change flags of the page index argument
            int flags = changed & 0x70 ^ 0x30;
            boolean indexChanged;
            // Worked example: changed 0x20 gives flags 0x10, but (changed & 0x30) is 32, so true.
            // Changed 0x10 gives flags 32 and 16, so false. Changed 0 gives flags 48, which
            // exceeds 32, so composer.s(index) decides.
            if ((flags <= 32 || !composer.s(iIntValue)) && (changed & 0x30) != 32) {
                indexChanged = false;
            } else {
                indexChanged = true;
            }
            boolean z7 = zG | indexChanged;
            Object objE6 = composer.E();
            if (z7 || objE6 == empty) {
                // Keyed by the constant Unit; the continuation captures the view model and index
                // and is rebuilt when either check reports true.
                objE6 = new DiscoverPreviewUpdateContinuation(microDramaItemViewModel, iIntValue, null);
                composer.z(objE6);
            }
            Effects.launchedEffect(composer, unit, (Function2) objE6);
            boolean zG2 = composer.G(microDramaItemViewModel) | composer.G(this.context) | composer.G(launcher);
            Object objE7 = composer.E();
            if (zG2 || objE7 == empty) {
                // Also keyed by Unit; rebuilt when the view model, context or launcher check
                // reports true.
                objE7 = new ResultLauncherEffect(microDramaItemViewModel, this.context, launcher, navigationState, null);
                composer.z(objE7);
            }
            Effects.launchedEffect(composer, unit, (Function2) objE7);
            boolean enabled = this.enabled;
            boolean zQ = composer.G(microDramaItemViewModel) | composer.q(enabled);
            Object objE8 = composer.E();
            if (zQ || objE8 == empty) {
                // Receives enabled as its effect key.
                objE8 = new DiscoverScreenSuspend(null, microDramaItemViewModel, enabled);
                composer.z(objE8);
            }
            Effects.launchedEffect(composer, Boolean.valueOf(enabled), (Function2) objE8);
            Integer numValueOf = pageState.currentPage();
            // Repeats the index test inline instead of reusing indexChanged, and adds checks on
            // the page state, player event function and item list.
            boolean z8 = (flags > 32 && composer.s(iIntValue) || (changed & 0x30) == 32) | composer.o(pageState) | composer.o(playerEventFunction) | composer.o(itemsState);
            Object objE9 = composer.E();
            if (z8 || objE9 == empty) {
                objE9 = new PlayerPageEffect(iIntValue, pageState, playerEventFunction, itemsState, null);
                composer.z(objE9);
            }
            // Keyed by the current page number.
            Effects.launchedEffect(composer, numValueOf, (Function2) objE9);
            Boolean boolValueOf = ((PlayerUiState) playerState.getValue()).isPrepared;
            Integer numValueOf1 = pageState.currentPage();
            boolean z9 = (flags > 32 && composer.s(iIntValue) || (changed & 0x30) == 32) | composer.o(pageState) | composer.o(controllerEventFunction) | composer.o(playerState);
            Object objE10 = composer.E();
            if (z9 || objE10 == empty) {
                objE10 = new ControllerPageEffect(iIntValue, pageState, controllerEventFunction, playerState, null);
                composer.z(objE10);
            }
            // Keyed by isPrepared together with the current page.
            Effects.launchedEffectTwoKeys(boolValueOf, numValueOf1, (Function2) objE10, composer);
            Boolean boolValueOf2 = ((PlayerUiState) playerState.getValue()).isPlaying;
            Integer numValueOf2 = pageState.currentPage();
            Boolean enabledKey = enabled;
            boolean z11 = composer.o(playerState) | composer.o(pageState);
            boolean z12 = (flags > 32 && composer.s(iIntValue) || (changed & 0x30) == 32) | z11 | composer.q(enabled) | composer.G(microDramaItemViewModel);
            Object objE11 = composer.E();
            if (z12 || objE11 == empty) {
                objE11 = new PlaybackPageEffect(pageState, iIntValue, enabled, microDramaItemViewModel, playerState, null);
                composer.z(objE11);
            }
            // Keyed by isPlaying, the current page and enabled.
            Effects.launchedEffectThreeKeys(boolValueOf2, numValueOf2, enabledKey, (Function2) objE11, composer);
            boolean active;
            // Active when enabled, or when the header is shown and this is the current page. For
            // example, with showHeader true and enabled false, page 2 with current page 2 is
            // active, but page 1 is not.
            if (this.showHeader && pageState.currentPage() == iIntValue || enabled) {
                active = true;
            } else {
                active = false;
            }
            // Needs both the matching page and enabled, so with enabled false no page is current
            // even if it is active.
            boolean current = iIntValue == pageState.currentPage() && enabled;
            DiscoverControllerUiState value = (DiscoverControllerUiState) itemsState.getValue();
            DiscoverItemUiState value1 = (DiscoverItemUiState) itemUiState.getValue();
            PlayerUiState value2 = (PlayerUiState) playerState.getValue();
            InfoPanelState value3 = (InfoPanelState) infoPanelState.getValue();
            EpisodePanelState value4 = (EpisodePanelState) episodePanelState.getValue();
            ActionPanelState value5 = (ActionPanelState) actionPanelState.getValue();
            UnlockPanelState value6 = (UnlockPanelState) unlockPanelState.getValue();
            CommentPanelState value7 = (CommentPanelState) commentPanelState.getValue();
            MicroDramaItemViewModel.GestureEventFunction gestureEvents = microDramaItemViewModel.gestureEvents;
            MicroDramaItemViewModel.PanelEventFunction panelEvents = microDramaItemViewModel.panelEvents;
            MicroDramaItemViewModel.ActionEventFunction actionEvents = microDramaItemViewModel.actionEvents;
            MicroDramaItemViewModel.DialogEventFunction dialogEvents = microDramaItemViewModel.dialogEvents;
            // The layout gets values read during this pass, not the state holders; the final 0 is
            // its changed-flags argument.
            DiscoverItemLayout.content(active, current, value, value1, value2, value3, value4, value5, value6, value7, (Function1) onEvent, playerEventFunction, gestureEvents, panelEvents, actionEvents,
                    dialogEvents, composer, 0);
            return unit;
        }
        // Reached only when the key test fails; this path returns null rather than Unit.
        Logger3.error("The Key for viewModelScoped should not be a lambda");
        return null;
    }
}
