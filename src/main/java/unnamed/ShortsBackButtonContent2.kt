/*
 * Builds one composition pass of a full-size box that hosts a paged Shorts list and, on top of it,
 * a back icon button. The pager gets a spring-based fling behavior, the nested scroll handler and
 * a pointer input driven by a ShortsDragHandler built from the offset state, the drag callback,
 * and the back and action callbacks. ShortsPageContent renders each page. The drag and click
 * handlers are kept between passes and rebuilt only when the callbacks they are checked against
 * change. The button is left out whenever dragCallback.backButtonHidden is true.
 */
package unnamed

import android.content.Context
import android.view.View
import androidx.compose.foundation.layout.FillElement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import com.gallelio.pad.R
import java.util.WeakHashMap

class ShortsBackButtonContent2(
    @JvmField public val coroutineScope: ShortsPagerState,
    nestedScrollConnection: ShortsNestedScrollHandler,
    @JvmField public val offsetState: OffsetState,
    @JvmField public val dragCallback: DragCallback,
    @JvmField public val onBack: Function1<*, *>,
    @JvmField public val onClose: Function1<*, *>,
    @JvmField public val actionCallback: ActionCallback,
    @JvmField public val playerStateHolder: PlayerStateHolder,
    @JvmField public val context: Context,
    @JvmField public val actionCallback2: ActionCallback) : Function2<Composer, Int, Unit> {

    @JvmField
    public val nestedScrollConnection: NestedScrollHandler = nestedScrollConnection

    override fun invoke(composer: Composer, changed: Int): Unit {
        // When this check fails, the whole body is skipped through skipToGroupEnd and nothing is
        // emitted.
        if (composer.y(changed and 1, (changed and 3) != 2)) {
            val fillElement: FillElement = androidx.compose.foundation.layout.f.c
            val measurePolicy: BoxMeasurePolicy = BoxLayouts.measurePolicy(BoxAlignment.Defaults.topStart, false)
            val compositeKeyHash: Int = composer.d().hashCode()
            val localMap: CompositionLocals = composer.e()
            val modifier: Modifier = androidx.compose.ui.c.c(composer, fillElement)
            // Emit the full-size box layout node that hosts the pager and the back button
            val nodeFactory: LayoutNodes.Factory = UiNode.Ops.nodeFactory
            // A null result here is reported and ends composition with a NullPointerException
            // before any node is emitted.
            if (composer.w() == null) {
                ComposeErrors.invalidApplier()
                throw NullPointerException()
            }
            composer.j()
            if (composer.u()) {
                composer.I(nodeFactory)
            } else {
                composer.f()
            }
            NodeUpdater.set(composer, measurePolicy, UiNode.Ops.setMeasurePolicy)
            NodeUpdater.set(composer, localMap, UiNode.Ops.setLocals)
            val setCompositeKeyHash: UiNode.Ops.KeyHashSetter = UiNode.Ops.setCompositeKeyHash
            // The key hash is written only when either of these checks holds, so an unchanged hash
            // causes no update.
            if (composer.u() || composer.E() != compositeKeyHash) {
                CompositeKeys.update(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            NodeUpdater.set(composer, modifier, UiNode.Ops.setModifier)
            val springSpec: SpringAnimationSpec = AnimationSpecs.spring(1500.0f, null, 5)
            val pagerState: ShortsPagerState = this.coroutineScope
            // The fling behavior uses the pager state and the spring spec built just above.
            val flingBehavior: PagerFlingBehavior = PagerFling.flingBehavior(pagerState, springSpec, composer, 3072, 22)
            val scrollModifier: Modifier = androidx.compose.ui.input.nestedscroll.a.a(fillElement, nestedScrollConnection, null)
            val offsetState: OffsetState = this.offsetState
            // Read once per pass and handed to pointerInput next to the handler.
            val offset: Float? = offsetState.currentOffset()
            val offsetChanged: Boolean = composer.G(offsetState)
            val dragCallback: DragCallback = this.dragCallback
            val dragChanged: Boolean = offsetChanged or composer.G(dragCallback)
            val onBack: Function1<*, *> = this.onBack
            val invalid: Boolean = dragChanged or composer.o(onBack)
            var dragHandler: Any? = composer.E()
            val empty: Any = Composer.Empty
            // The handler is rebuilt when offsetState, dragCallback or onBack changed, or when
            // nothing is stored yet. The new instance is then passed to composer.z; otherwise the
            // stored one is reused.
            if (invalid || dragHandler === empty) {
                dragHandler = ShortsDragHandler(offsetState, dragCallback, onBack, actionCallback)
                composer.z(dragHandler)
            }
            PagerLayouts.pager(pagerState, PointerInputs.pointerInput(scrollModifier, offset, dragHandler as PointerInputEventHandler), null, null, 1, null, flingBehavior, false, null, null, null,
                    ComposableLambdas.composableLambda(845407981, ShortsPageContent(dragCallback, this.playerStateHolder, context, pagerState, onBack, actionCallback2), composer), composer, 24576)
            // Back button overlay, shown unless the drag callback hides it
            if (!dragCallback.backButtonHidden) {
                composer.p(-393787696)
                val taggedModifier: Modifier = androidx.compose.ui.platform.d.a(Modifier,
                        "shorts_player_back_btn")
                val holdersByView: WeakHashMap<View, WindowInsetsHolder> = WindowInsetsHolder.holdersByView
                // Start padding is 10 and top padding is the status bar top inset plus 4, with end
                // and bottom at 0; a top inset of 24 gives 28.
                val paddedModifier: Modifier = androidx.compose.foundation.layout.e.h(taggedModifier, 10.0f,
                        InsetPaddings.toPadding(WindowInsetsHolder.Access.current(composer).statusBars, composer).topPadding() + 4.0f, 0.0f, 0.0f, 12)
                val tint: Long = ColorConstants.iconTint
                val painter: ImagePainter = PainterResources.painterResource(composer, R.drawable.viu_back)
                val onClose: Function1<*, *> = this.onClose
                val closeChanged: Boolean = composer.o(onClose)
                var clickHandler: Any? = composer.E()
                // Same reuse rule as the drag handler, checked only against onClose: the adapter
                // wrapping it is recreated when onClose changes.
                if (closeChanged || clickHandler === empty) {
                    clickHandler = FunctionAdapter(onClose, 1)
                    composer.z(clickHandler)
                }
                // Icon size is 30, tinted with the shared icon tint, and a click runs the wrapped
                // onClose.
                IconButtons.iconButton(paddedModifier, painter, 30.0f, tint, clickHandler as Function0<*>, composer, 28032)
            } else {
                // The hidden branch emits no button and passes composer.p a different constant
                // than the visible branch.
                composer.p(-410976700)
            }
            composer.m()
            composer.g()
        } else {
            composer.skipToGroupEnd()
        }
        return
    }
}
