/*
 * ThreadLocal that gives each thread its own new, empty Stack on first use.
 */
package unnamed;

import java.util.Stack;

public final class StackThreadLocal extends ThreadLocal {
    @Override // java.lang.ThreadLocal
    public final Object initialValue() {
        return new Stack<>();
    }
}
