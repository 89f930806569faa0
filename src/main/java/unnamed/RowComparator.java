/*
 * Orders SolverVariables by ascending id through subtraction, e.g. ids 3 and 7 give -4.
 */
package unnamed;

import androidx.constraintlayout.core.SolverVariable;
import java.util.Comparator;

public final class RowComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ((SolverVariable) first).id - ((SolverVariable) second).id;
    }
}
