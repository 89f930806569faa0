/*
 * Compose helpers for screens. Two of them wrap content while a local is provided as null, two
 * launch an effect that sets the activity's requested orientation, and one converts a dimension
 * resource into a text unit. Each composable has the same shape. It checks changed, then runs its
 * body or calls l(), and if W() returns a scope it sets that scope's d to an object holding the
 * call's arguments.
 */
package unnamed

import android.app.Activity
import android.content.res.Resources
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

/**
 * Shows the content with the overlay local provided as null.
 */
fun ComposeOverlay(content: ScreenContent, composer: androidx.compose.runtime.a, changed: Int) {
    val restartComposer = composer.v(-99544063)
    if (restartComposer.y(changed and 1, (changed and 3) != 2)) {
        // OverlayContent captures content and is passed through rememberLambda under a fixed key,
        // so only the wrapped content sees the null overlay value.
        LocalProvider.provide(OverlayLocal.local.a(null), ComposableLambdas.rememberLambda(357103809, OverlayContent(content), restartComposer), restartComposer, 56)
    } else {
        restartComposer.l()
    }
    val scope = restartComposer.W()
    if (scope != null) {
        scope.d = ComposeOverlayInvalidate(content, changed)
    }
}

/**
 * Shows the content with the container local provided as null.
 */
fun ComposeContainer(content: ScreenContent, composer: androidx.compose.runtime.a, changed: Int) {
    val restartComposer = composer.v(-1452735022)
    if (restartComposer.y(changed and 1, (changed and 3) != 2)) {
        // Same steps as ComposeOverlay, but with ContainerLocal and ContainerContent.
        LocalProvider.provide(ContainerLocal.local.a(null), ComposableLambdas.rememberLambda(-392131950, ContainerContent(content), restartComposer), restartComposer, 56)
    } else {
        restartComposer.l()
    }
    val scope = restartComposer.W()
    if (scope != null) {
        scope.d = ComposeContainerInvalidate(content, changed)
    }
}

/**
 * Lock to landscape orientation
 */
fun LockLandscapeOrientation(composer: androidx.compose.runtime.a, changed: Int) {
    val restartComposer = composer.v(1513350109)
    // Unlike the content wrappers, the second argument here is true for any nonzero changed, not
    // just when the low two bits differ from 2.
    if (restartComposer.y(changed and 1, changed != 0)) {
        val context = restartComposer.M(ActivityLocals.activity) as Activity?
        val activityChanged = restartComposer.G(context)
        var effect = restartComposer.E()
        // A new lambda is built and passed to z only when the activity changed or E() returned
        // a_2.a. Otherwise the lambda from E() is used again. If the Activity local is null, the
        // lambda does nothing.
        if (activityChanged || effect === androidx.compose.runtime.a.a_2.a) {
            // Remembered per activity; 0 is the landscape orientation
            val lockLandscape: suspend LaunchScope.() -> Unit = {
                context?.requestedOrientation = 0
            }
            effect = lockLandscape
            restartComposer.z(effect)
        }
        // The key is Unit, so the key itself never changes between calls.
        EffectUtils.launchedEffect(restartComposer, Unit, effect as suspend LaunchScope.() -> Unit)
    } else {
        restartComposer.l()
    }
    val scope = restartComposer.W()
    if (scope != null) scope.d = LockLandscapeInvalidate(changed)
}

/**
 * Lock to portrait orientation
 */
fun LockPortraitOrientation(composer: androidx.compose.runtime.a, changed: Int) {
    val restartComposer = composer.v(-1624819313)
    if (restartComposer.y(changed and 1, changed != 0)) {
        val context = restartComposer.M(ActivityLocals.activity) as Activity?
        val activityChanged = restartComposer.G(context)
        var effect = restartComposer.E()
        if (activityChanged || effect === androidx.compose.runtime.a.a_2.a) {
            // Remembered per activity; 1 is the portrait orientation
            val lockPortrait: suspend LaunchScope.() -> Unit = {
                context?.requestedOrientation = 1
            }
            effect = lockPortrait
            restartComposer.z(effect)
        }
        EffectUtils.launchedEffect(restartComposer, Unit, effect as suspend LaunchScope.() -> Unit)
    } else {
        restartComposer.l()
    }
    val scope = restartComposer.W()
    if (scope != null) scope.d = LockPortraitInvalidate()
}

/**
 * Convert a dimension resource ID to a TextUnit in SP.
 */
fun dimensionToSp(composer: androidx.compose.runtime.a, dimenRes: Int): Long {
    val density = composer.M(UiLocals.density) as DensityInfo
    val resources = composer.M(AndroidCompositionLocals_androidKt.c_3) as Resources
    // getDimension returns pixels, and dividing by density gives the unscaled value. For example,
    // 24px at density 2.0 becomes 12.
    val result = TextUnits.pack(resources.getDimension(dimenRes) / density.density, 4294967296L)
    return result
}
