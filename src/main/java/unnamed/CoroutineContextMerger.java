/*
 * Folding function for coroutine contexts that adds each element to the accumulated context. A
 * DataFilter element is first replaced by the result of its copyForChild.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class CoroutineContextMerger implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineContext coroutineContext = (CoroutineContext) obj;
        CoroutineContext.Element element = (CoroutineContext.Element) obj2;
        if (!(element instanceof DataFilter)) {
            // By CoroutineContext.plus rules, an element replaces any earlier one with the same
            // key.
            return coroutineContext.plus(element);
        }
        return coroutineContext.plus(((DataFilter) element).copyForChild());
    }
}
