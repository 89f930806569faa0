/*
 * Maps a ConstraintChecker to the simple name of its runtime class. Other argument types throw
 * ClassCastException, and null throws NullPointerException.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class SimpleClassNameMapper implements Function1 {
    @Override
    public final Object invoke(Object constraintChecker) {
        ConstraintChecker checker = (ConstraintChecker) constraintChecker;
        checker.getClass();
        return checker.getClass().getSimpleName();
    }
}
