/*
 * Builds the web login screen for one composition pass from fragment and its view model. The view
 * model's message, status and loading flows are read through rt3.a, and a launch coroutine and a
 * back action are cached in the composer. The layout then splits on DeviceUtils.isTablet: tablets
 * get r99.a sized from the screen height with ComposeContentLambda10 inside, and other devices get
 * ue8.a with ComposeContentLambda11 as top bar and ComposeRenderLambda as body. Both branches pass
 * the three collected states and the fragment down to their content.
 */
package unnamed

import android.content.Context
import android.content.res.Configuration
import android.view.View
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import java.util.WeakHashMap

/**
 * Content of the web login screen: a centred dialog on tablets, a scaffold otherwise.
 */
class ComposeContentLambda9(val fragment: BaseWebLoginFragment) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // When composer.y rejects the low bits of changed, the else branch only calls composer.l()
        // and nothing below runs.
        if (composer.y(changed and 1, (changed and 3) != 2)) {
            val fragment = this.fragment
            val viewModel = fragment.getViewModel()
            composer.p(886780784)
            val context = composer.M(LocalContext) as Context
            val messageState = rt3.a(viewModel.messageFlow, composer)
            val statusState = rt3.a(viewModel.statusFlow, composer)
            val loadingState = rt3.a(viewModel.loadingFlow, composer)
            val isTablet = DeviceUtils.isTablet()
            gb9.a(b49(if (isTablet) nm1.i else nm1.b, false), av6(if (isTablet) nm1.i else nm1.f), composer, 0)
            // Unit is a constant key, so the key handed to ia3.d never changes from one pass to
            // the next.
            val effectKey = Unit
            val launchChanged = composer.G(viewModel) or composer.G(context)
            var launchBlock = composer.E()
            val empty = Composer.Empty
            // A new WebLoginLaunchCoroutine is built only when composer.G flags viewModel or
            // context, or when composer.E yields Composer.Empty; otherwise the instance from
            // composer.E is reused.
            if (launchChanged || launchBlock === empty) {
                launchBlock = WebLoginLaunchCoroutine(viewModel, context, null)
                composer.z(launchBlock)
            }
            @Suppress("UNCHECKED_CAST")
            ia3.d(composer, effectKey, launchBlock as Function2<Any?, Any?, Any?>)
            val backChanged = composer.G(viewModel) or composer.G(fragment)
            var onBack = composer.E()
            // Same caching rule for the back action, keyed on viewModel and fragment instead of
            // context.
            if (backChanged || onBack === empty) {
                onBack = WebLoginBackAction(viewModel, fragment)
                composer.z(onBack)
            }
            @Suppress("UNCHECKED_CAST")
            w00.a(false, onBack as Function0<Unit>, composer, 0, 1)
            if (isTablet) {
                composer.p(-256371321)
                // Dialog sized from the screen height, kept above the bottom system insets
                val dialogHeight = (composer.M(LocalConfiguration) as Configuration).screenHeightDp * 0.85f
                // Width follows the height: for example, an 800 dp tall screen gives a height of
                // 680 and a width of 540.
                val dialogWidth = 0.7941176f * dialogHeight
                val insetsByView: WeakHashMap<View, nna> = nna.v
                val bottomSpace = ona.a(nna.a.a(composer).c, composer).a() - 64.0f
                var bottomPadding = j53(bottomSpace)
                val minBottomPadding = j53(0.0f)
                // Clamp at zero: a value of 100 from ona.a(...).a() leaves 36 of padding, while 48
                // gives -16 and becomes 0.
                if (bottomPadding.compareTo(minBottomPadding) < 0) {
                    bottomPadding = minBottomPadding
                }
                val backgroundModifier = androidx.compose.foundation.a.b(
                    androidx.compose.foundation.layout.f.c,
                    nm1.b(0.6f, nm1.b),
                    t08.a
                )
                val measurePolicy = lh0.c(id.a.e, false)
                val keyHash = composer.d().hashCode()
                val localMap = composer.e()
                val materializedModifier = androidx.compose.ui.c.c(composer, backgroundModifier)
                val nodeFactory = bu1.a.b_4
                // A null from composer.w() calls it1.b() and then throws NullPointerException.
                if (composer.w() == null) {
                    it1.b()
                    throw NullPointerException()
                }
                composer.j()
                if (composer.u()) {
                    composer.I(nodeFactory)
                } else {
                    composer.f()
                }
                ia1.f(composer, measurePolicy, bu1.a.e)
                ia1.f(composer, localMap, bu1.a.d_3)
                val setKeyHash = bu1.a.f
                // keyHash is written only on the composer.u() path or when the stored value
                // differs from it.
                if (composer.u() || composer.E() != keyHash) {
                    ba.c(keyHash, composer, keyHash, setKeyHash)
                }
                ia1.f(composer, materializedModifier, bu1.a.c_3)
                r99.a(
                    androidx.compose.foundation.layout.e.h(
                        androidx.compose.foundation.layout.f.k(
                            androidx.compose.foundation.layout.f.e(Modifier, dialogHeight),
                            dialogWidth
                        ),
                        0.0f, 0.0f, 0.0f, bottomPadding.h, 7
                    ),
                    i98.a(5.0f),
                    nm1.f,
                    0L,
                    0.0f,
                    nr1.b(
                        -1886465164,
                        ComposeContentLambda10(fragment, viewModel, messageState, loadingState, statusState),
                        composer
                    ),
                    composer,
                    12583296,
                    120
                )
                composer.g()
                composer.m()
            } else {
                composer.p(-253245467)
                // The phone layout uses nm1.f as container colour, the same value the tablet
                // branch passes to r99.a.
                val topBar = nr1.b(1282101000, ComposeContentLambda11(viewModel, fragment), composer)
                val containerColor = nm1.f
                val content = nr1.b(
                    -655103267,
                    ComposeRenderLambda(fragment, messageState, loadingState, statusState),
                    composer
                )
                ue8.a(null, topBar, ur1.c, null, null, 0, containerColor, 0L, null, content, composer, 806879664, 441)
                composer.m()
            }
            composer.m()
        } else {
            composer.l()
        }
    }
}
