/*
 * Two bodies selected by kind: a nonzero kind returns whether the owner's l map lacks the entry's
 * o key, and zero wraps the handler in HandlerResult.
 */
package unnamed

class NavGraphLambda(val capturedArg: Any?, val kind: Int) : LambdaBase<Any?>(1), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        if (this.kind != 0) {
            val entry = p1 as androidx.navigation.g
            val owner = capturedArg as androidx.navigation.c
            return !owner.l.containsKey(entry.o)
        }
        val handler = capturedArg as CapturedHandler
        return HandlerResult(handler)
    }
}
