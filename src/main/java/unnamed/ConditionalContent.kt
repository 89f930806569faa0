/*
 * Composable that calls DialogHost.show only when show is true and emits nothing otherwise.
 * DialogHost.show gets the content and a lambda built from content and fallback, created through
 * ComposableLambdas.rememberLambda. Change flags are built from the incoming bits, the body is run
 * or skipped based on them, and a restart lambda holding the same four arguments is stored when
 * r.W() returns one.
 */
package unnamed

import androidx.compose.runtime.Composer

fun ConditionalContent(
    show: Boolean,
    content: () -> Unit,
    fallback: () -> Unit,
    composer: Composer,
    changed: Int,
) {
    val r = composer.v(1126093320)
    // Two bits per parameter mark whether it changed since the last composition.
    var flags = if ((changed and 6) == 0) {
        (if (r.q(show)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        flags = flags or (if (r.G(content)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        flags = flags or (if (r.G(fallback)) 256 else 128)
    }
    // 0x93 keeps bit 0 and the unchanged markers 2, 16 and 128; the result equals 146 only when
    // bit 0 is clear and all three parameters carry their unchanged marker.
    if (r.y(flags and 1, (flags and 0x93) != 146)) {
        if (show) {
            r.p(-543240956)
            DialogHost.show(
                content,
                null,
                ComposableLambdas.rememberLambda(966761110, ConfirmContentLambda(content, fallback), r),
                r,
                ((flags shr 3) and 0xe) or 0x180,
                2
            )
        } else {
            r.p(-544862566)
        }
        r.U(false)
    } else {
        r.l()
    }
    val endRestartGroup = r.W()
    if (endRestartGroup != null) {
        endRestartGroup.d = ConditionalContentRestart(show, content, fallback, changed)
    }
}
