/*
 * Maps a jsoup Evaluator to its cost(); any other input fails the cast.
 */
package unnamed;

import java.util.function.ToIntFunction;

import org.jsoup.select.Evaluator;

public final class EvaluatorCostFunction implements ToIntFunction {
    @Override
    public final int applyAsInt(Object obj) {
        return ((Evaluator) obj).cost();
    }
}
