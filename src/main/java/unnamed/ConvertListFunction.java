/*
 * Function2 that maps a list of ComposeParams.Entry items through SessionConstants.convert, using
 * DEFAULT_CONFIG and the ValueHolder3 passed as the first argument.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;

public final class ConvertListFunction implements Function2 {
    @Override
    public final Object invoke(Object value, Object items) {
        ValueHolder3 reference = (ValueHolder3) value;
        List list = (List) items;
        // Presized to the input, so the output keeps the same length and order; an empty list
        // gives an empty ArrayList.
        ArrayList result = new ArrayList(list.size());
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ComposeParams.Entry entry = (ComposeParams.Entry) list.get(i);
            result.add(SessionConstants.convert(entry, SessionConstants.DEFAULT_CONFIG, reference));
        }
        return result;
    }
}
