/*
 * Casts its argument to List, which throws ClassCastException for other types, then returns null
 * whatever the list holds.
 */
package unnamed;

import com.google.common.base.Function;

import java.util.List;

public final class EmptyListFunction implements Function {
    @Override // com.google.common.base.Function
    public final Object apply(Object obj) {
        List list = (List) obj;
        return null;
    }
}
