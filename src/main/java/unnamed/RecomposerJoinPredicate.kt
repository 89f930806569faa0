/*
 * Tests whether a value is d08.c.ShutDown: create stores the argument in a new instance's state,
 * and invoke runs that instance at once, returning true only for ShutDown and false for any other
 * value or null.
 */
package unnamed

@uf2(c = "androidx.compose.runtime.Recomposer\$join\$2", f = "Recomposer.kt", l = [], m = "invokeSuspend")
class RecomposerJoinPredicate(arity: Int, completion: o32<*>?) : da9(arity, completion), Function2<Any?, Any?, Any?> {
    @JvmField
    var state: Any? = null

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: o32<*>): o32<Unit> {
        val predicate = RecomposerJoinPredicate(2, completion)
        predicate.state = value
        return predicate as o32<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as d08.c?, p2 as o32<*>) as RecomposerJoinPredicate).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        q68.b(result)
        return state as d08.c? == d08.c.ShutDown
    }
}
