/*
 * Runs one step of a press release: it emits the release built from pressInteraction into
 * interactionSource and returns Unit once that call returns or later resumes. invoke builds a
 * fresh instance through create and starts it, so each call has its own label starting at 0.
 */
package unnamed

@uf2(
    c = "androidx.compose.foundation.AbstractClickableNode\$handlePressInteractionRelease\$1\$2\$1",
    f = "Clickable.kt",
    l = [1688],
    m = "invokeSuspend"
)
class PressReleaseCoroutine(
    completion: o32<*>?,
    @JvmField val interactionSource: rq6,
    @JvmField val pressInteraction: or7.b
) : da9(2, completion), Function2<Any?, Any?, Any?> {
    @JvmField
    var label = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: o32<*>): o32<Unit> {
        return PressReleaseCoroutine(completion, interactionSource, pressInteraction) as o32<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as v42?, p2 as o32<*>) as PressReleaseCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = x42.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                q68.b(result)
                val release = or7.c(pressInteraction)
                // label becomes 1 before the call, so if the call suspends, the later resume
                // enters branch 1 instead of emitting again.
                label = 1
                if (interactionSource.a(release, this) === suspended) {
                    return suspended
                }
            }
            1 -> q68.b(result)
            else -> {
                ErrorHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        return Unit
    }

}
