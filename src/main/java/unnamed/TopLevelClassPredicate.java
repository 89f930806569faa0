/*
 * Guava predicate that accepts a ClassPath.ClassInfo only when it describes a top-level class.
 */
package unnamed;

import com.google.common.base.Predicate;
import com.google.common.reflect.ClassPath;

public final class TopLevelClassPredicate implements Predicate {
    @Override
    public final boolean apply(Object o) {
        return ((ClassPath.ClassInfo) o).isTopLevel();
    }
}
