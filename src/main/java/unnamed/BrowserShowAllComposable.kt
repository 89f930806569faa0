/*
 * Adapts two different composable bodies to one two-argument function, chosen by kind. Kind 0
 * collects the view model's state, attaches screen effects, launches a navigation job keyed on
 * Unit, sets up a box node with a background modifier, and then passes the current state and an
 * onEvent handler to BrowserShowAllScreen.Content. Kind 1 forwards its stored entry and callback
 * to SettingComposablesKt.SettingEntry. Both branches cast p1 to the composer and return Unit.
 */
package unnamed

import com.dratatix.tv.lib.v2.presentation.micro_drama.show_all.BrowserShowAllFragment
import com.dratatix.tv.lib.v2.presentation.setting.SettingComposablesKt

/**
 * Composable content body: kind 0 draws the show-all screen of a [BrowserShowAllFragment],
 * kind 1 draws a single setting entry.
 */
class BrowserShowAllComposable : Function2<Any?, Any?, Any?> {
    /**
     * Only the constructors set this, to 0 or 1, and it also decides what first and second hold;
     * invoke casts them back without checking, so a mismatch would fail with ClassCastException.
     */
    val kind: Int
    val first: Any
    val second: Any

    constructor(zp: SettingEntryState, function: Function1<*, *>, flags: Int) {
        kind = 1
        first = zp
        second = function
    }

    constructor(navController: androidx.navigation.c, fragment: BrowserShowAllFragment) {
        kind = 0
        first = fragment
        second = navController
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val fragment = first as BrowserShowAllFragment
            val viewModel = fragment.viewModel
            val navController = second as androidx.navigation.c
            val composer = p1 as androidx.compose.runtime.a
            val changed = p2 as Int
            // The test combines bit 0 of changed with whether its low two bits differ from 2. For
            // example, changed = 2 passes 0 and false, and changed = 3 passes 1 and true. When y
            // returns false, the else branch only calls l.
            if (composer.y(1 and changed, (changed and 3) != 2)) {
                val state = FlowStateCollector.collectAsState(
                    (viewModel.value as BrowserShowAllViewModel).state,
                    composer,
                )
                ShowAllScreenEffects.attach(viewModel.value as BrowserShowAllViewModel, composer, 0)
                val key = Unit
                // A new NavigationEventJob is built and stored with z when G reports true for the
                // fragment or the nav controller, or when E returns the empty object itself.
                // Otherwise the job returned by E is passed on.
                val invalid = composer.G(fragment) or composer.G(navController)
                var navigationJob = composer.E()
                val empty = androidx.compose.runtime.a.a_2.a
                if (invalid || navigationJob === empty) {
                    navigationJob = BrowserShowAllFragment.NavigationEventJob(fragment, navController, null)
                    composer.z(navigationJob)
                }
                LaunchedEffects.launch(composer, key, navigationJob as Function2<Any?, Any?, Any?>)
                val background = androidx.compose.foundation.a.b(
                    androidx.compose.foundation.layout.f.c,
                    ScreenColors.BACKGROUND,
                    ShapeConstants.DEFAULT,
                )
                val measurePolicy = BoxLayouts.boxPolicy(Alignments.Presets.DEFAULT, false)
                val hashCode = composer.d().hashCode()
                val locals = composer.e()
                val modifier = androidx.compose.ui.c.c(composer, background)
                val factory = UiNode.Setters.factory
                // A null from w ends in invalidApplier and a thrown NullPointerException, so the
                // node setup below runs only with a non-null result.
                if (composer.w() == null) {
                    ComposeErrors.invalidApplier()
                    throw NullPointerException()
                }
                composer.j()
                if (composer.u()) {
                    composer.I(factory)
                } else {
                    composer.f()
                }
                NodeUpdater.set(composer, measurePolicy, UiNode.Setters.setMeasurePolicy)
                NodeUpdater.set(composer, locals, UiNode.Setters.setLocals)
                val hashSetter = UiNode.Setters.setCompositeKeyHash
                if (composer.u() || composer.E() != hashCode) {
                    NodeHashes.apply(hashCode, composer, hashCode, hashSetter)
                }
                NodeUpdater.set(composer, modifier, UiNode.Setters.setModifier)
                val model = state.value as BrowserShowAllState
                val currentViewModel = viewModel.value as BrowserShowAllViewModel
                // The handler is rebuilt and stored with z only when G reports true for the
                // current view model or E returns empty. It is a one-argument reference to
                // BrowserShowAllViewModel.onEvent on that view model.
                val rememberResult = composer.G(currentViewModel)
                var handler = composer.E()
                if (rememberResult || handler === empty) {
                    val eventHandler = BrowserShowAllFragment.ViewModelEventHandler(
                        1,
                        currentViewModel,
                        BrowserShowAllViewModel::class.java,
                        "onEvent",
                        "onEvent(Lcom/dratatix/tv/lib/v2/presentation/micro_drama/show_all/view_model/BrowserShowAllEvent;)V",
                        0,
                    )
                    composer.z(eventHandler)
                    handler = eventHandler
                }
                BrowserShowAllScreen.Content(model, handler as Function1<Any?, Any?>, composer, 0)
                composer.g()
            } else {
                composer.l()
            }
            Unit
        }

        else -> {
            val zp = first as SettingEntryState
            val function = second as Function1<Any?, Any?>
            val composer = p1 as androidx.compose.runtime.a
            // p2 is not read here; SettingEntry always receives
            // ComposeFlags.updateChangedFlags(1).
            SettingComposablesKt.SettingEntry(zp, function, composer, ComposeFlags.updateChangedFlags(1))
            Unit
        }
    }
}
