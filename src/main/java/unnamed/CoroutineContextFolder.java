/*
 * Fold step that counts ContextStateElement entries. A non-Integer accumulator counts as 1 (giving
 * 2), 0 returns the element, 3 becomes 4, and other elements leave the accumulator unchanged.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class CoroutineContextFolder implements Function2 {

  @Override
  public final Object invoke(Object acc, Object p2) {
    CoroutineContext.Element element = (CoroutineContext.Element) p2;
    if (element instanceof ContextStateElement) {
      Integer count = acc instanceof Integer ? (Integer) acc : null;
      int current = count != null ? count : 1;
      if (current == 0) {
        return element;
      }
      return current + 1;
    }
    return acc;
  }
}
