/*
 * Produces a V from an EvalContext and a float, or throws EvaluationException.
 */
package unnamed;

public interface ValueEvaluator<V> {
    V evaluate(EvalContext evalContext, float x) throws EvaluationException;
}
