package unnamed

import kotlin.jvm.internal.Reflection

/**
 * Base class for suspend lambdas with a fixed arity.
 */
public abstract class ContinuationLambda(
    private val arity: Int,
    completion: Continuation2<Any?>?,
) : ContinuationImpl(completion), FunctionBase<Any?> {
    final override fun getArity(): Int = arity

    /**
     * A null completion means this instance is the lambda itself, not a running continuation.
     */
    final override fun toString(): String =
        if (completion == null)
            Reflection.renderLambdaToString(this) // this is lambda
        else
            super.toString() // this is continuation
}
