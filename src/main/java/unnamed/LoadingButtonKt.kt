/*
 * Shows a modal bottom sheet while visible is true, wrapping topContent and content in a
 * SheetContent built from modifier. The sheet has rounded 16-unit top corners and square bottom
 * corners, uses one ARGB constant for both container and content color, and uses
 * LoadingButtonSingletons.sheetHandle. When y returns false the sheet is not emitted and l is
 * called instead. Afterwards the resolved arguments are handed to a LoadingButtonRecompose.
 */
package unnamed


import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

fun loadingButton(
    modifier: Modifier,
    visible: Boolean,
    scrimColor: Long,
    onDismissRequest: () -> Unit,
    topContent: (Composer, Int) -> Unit,
    content: ComposableLambda,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    val restartComposer = composer.v(301789723)
    // For changed 0, with q(visible) true and G(onDismissRequest) false, flags starts as 32 or
    // 0x180 or 1024, which is 0x5A0.
    var flags = (if (restartComposer.q(visible)) 32 else 16) or changed or 0x180 or
        (if (restartComposer.G(onDismissRequest)) 2048 else 1024)
    val topContentDefault = defaults and 0x10
    var sheetTopContent: (Composer, Int) -> Unit
    // Bit 0x10 of defaults marks topContent as defaulted; it is swapped for
    // LoadingButtonSingletons.defaultTopContent once y returns true.
    if (topContentDefault != 0) {
        flags = flags or 0x6000
        sheetTopContent = topContent
    } else if ((changed and 0x6000) == 0) {
        sheetTopContent = topContent
        flags = flags or (if (restartComposer.G(topContent)) 16384 else 8192)
    } else {
        sheetTopContent = topContent
    }
    var sheetScrimColor = scrimColor
    if (restartComposer.y(flags and 1, (0x12493 and flags) != 74898)) {
        // In this branch the scrim colour is always ScrimBase at alpha 0.5, whatever scrimColor
        // was passed.
        sheetScrimColor = ColorValues.withAlpha(0.5f, ColorValues.ScrimBase)
        if (topContentDefault != 0) {
            sheetTopContent = LoadingButtonSingletons.defaultTopContent
        }
        if (visible) {
            restartComposer.p(1251471984)
            val sheetState = BottomSheets.rememberSheetState(restartComposer, 6, 2)
            val sheetModifier = androidx.compose.foundation.layout.f.d(Modifier, 1.0f)
            val containerColor = ColorFactory.fromArgb(4280163094L)
            val contentColor = ColorFactory.fromArgb(4280163094L)
            val shape = RoundedShapes.roundedCorners(16.0f, 16.0f, 0.0f, 0.0f)
            val sheetContent = ComposableLambdas.rememberComposableLambda(
                1550680099, SheetContent(modifier, sheetTopContent, content), restartComposer
            )
            BottomSheets.modalBottomSheet(
                onDismissRequest, sheetModifier, sheetState, 0.0f, shape, containerColor, contentColor,
                sheetScrimColor, LoadingButtonSingletons.sheetHandle, null, null, sheetContent, restartComposer,
                ((flags shr 9) and 0xe) or 0x361b0030
            )
        } else {
            restartComposer.p(1250317575)
        }
        restartComposer.U(false)
    } else {
        restartComposer.l()
    }
    val scope = restartComposer.W()
    if (scope != null) {
        // Recomposes this function with the resolved arguments.
        scope.d = LoadingButtonRecompose(
            modifier, visible, sheetScrimColor, onDismissRequest, sheetTopContent, content, changed, defaults
        )
    }
}
