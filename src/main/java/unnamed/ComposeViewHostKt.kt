/*
 * Composable that hosts content in a zk6 object tied to the current Android view. It remembers a
 * UUID and a coroutine scope, builds zk6 from the view, density, layout direction and a night-mode
 * flag, and attaches a child composition to its container. It then registers a disposal block and
 * an update callback, recreating each remembered object only when its inputs change.
 */
package unnamed

import android.content.res.Configuration
import android.view.View

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

import java.util.UUID

@Suppress("UNCHECKED_CAST")
fun setupComposition(
    content: Function0<Unit>,
    uniqueKey: hm6,
    viewHolder: sm<*, *>,
    themeInfoHolder: mr1,
    composer: androidx.compose.runtime.a,
    changed: Int
) {
    val group = composer.v(1254951810)

    // Record which parameters changed since the last composition
    var flags = changed
    // Each parameter has a bit field in changed. A 0 field means the caller gave no answer, so the
    // value is compared with the last one and marked changed (4, 32, 256, 2048) or unchanged (2,
    // 16, 128, 1024).
    if ((changed and 6) == 0) {
        flags = changed or (if (group.G(content)) 4 else 2)
    }
    if ((changed and 0x30) == 0) {
        flags = flags or (if (group.o(uniqueKey)) 32 else 16)
    }
    if ((changed and 384) == 0) {
        // Bit 512 picks the comparison for viewHolder: group.o when it is clear, group.G when it
        // is set.
        val holderActive = changed and 512
        flags = flags or (if (if (holderActive == 0) group.o(viewHolder) else group.G(viewHolder)) 256 else 128)
    }
    if ((changed and 3072) == 0) {
        flags = flags or (if (group.G(themeInfoHolder)) 2048 else 1024)
    }

    // The body is skipped only when all four fields read unchanged and the lowest bit is clear, as
    // in 2 + 16 + 128 + 1024 = 1170, and group.c() returns true.
    if ((flags and 1171) != 1170 || !group.c()) {
        val view = group.M(AndroidCompositionLocals_androidKt.f_3) as View
        val d = group.M(zv1.h_3) as yu2
        val layoutDirection = group.M(zv1.n_2) as jd5
        val owner = group.n()
        val rememberedOwner = androidx.compose.runtime.m.c(themeInfoHolder, group)
        val rememberedThemeId = o28.d(arrayOf<Any?>(), null, om6.i, group, 3072, 6) as UUID
        val empty = androidx.compose.runtime.a.a_2.a
        var scositieModel = group.E()

        if (scositieModel === empty) {
            val block = ia3.g(kotlin.coroutines.e.h, group)
            val newScope = cw1(block)
            group.z(newScope)
            scositieModel = newScope
        }

        val coroutineScope = (scositieModel as cw1).h
        // Masking with 48 keeps the night bits, so isLightTheme is true only when they equal
        // UI_MODE_NIGHT_YES (32).
        val mode = (group.M(AndroidCompositionLocals_androidKt.a_4) as Configuration).uiMode and 48
        val isLightTheme = mode == 32

        val viewChanged = group.o(view) or group.o(d)
        var rememberedWall = group.E()

        // The host is rebuilt on the first run or when view or d changes. Its container then gets
        // this composition as parent, a content lambda built from rememberedOwner, and w set, all
        // before c() is called.
        if (viewChanged || rememberedWall === empty) {
            val newWall = zk6(
                content,
                uniqueKey,
                view,
                layoutDirection,
                d,
                rememberedThemeId,
                viewHolder,
                coroutineScope,
                isLightTheme
            )
            rememberedWall = newWall

            val recompositionSource = mr1(-1560960657, nm6(rememberedOwner), true)
            val container = newWall.k
            container.setParentCompositionContext(owner)
            (container.u as jy8<Any?>).setValue(recompositionSource)
            container.w = true
            container.c()
            group.z(rememberedWall)
        }

        val currentViewHolder = rememberedWall as zk6

        // Dispose tracking
        val hasChanged = group.G(currentViewHolder)
        var disposeBlock = group.E()

        if (hasChanged || disposeBlock === empty) {
            disposeBlock = jm6(currentViewHolder)
            group.z(disposeBlock)
        }

        ia3.b(currentViewHolder, disposeBlock as jm6, group)

        // (flags and 14) == 4 means content changed and (flags and 112) == 32 means uniqueKey
        // changed. Either of these, a new host, or a new layout direction rebuilds the update
        // callback.
        val intentChanged = group.G(currentViewHolder) or ((flags and 14) == 4) or ((flags and 112) == 32) or group.o(layoutDirection)
        var runtimeConfigBlock = group.E()

        if (intentChanged || runtimeConfigBlock === empty) {
            runtimeConfigBlock = km6(currentViewHolder, content, uniqueKey, layoutDirection)
            group.z(runtimeConfigBlock)
        }

        group.h(runtimeConfigBlock as Function0<Unit>)
    } else {
        group.l()
    }

    // lm6 keeps the original changed value, so a restart calls this function again with the same
    // arguments.
    val scopeBlockOutput = group.W()
    if (scopeBlockOutput != null) {
        scopeBlockOutput.d = lm6(content, uniqueKey, viewHolder, themeInfoHolder, changed)
    }
}
