/*
 * Two-argument function that ignores its ValueHolder3 scope and returns the integer value of the
 * given ScrollableStateImpl's offsetState, boxed as an Integer.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class IntValueExtractor implements Function2 {
   @Override
   public final Object invoke(Object scope, Object state) {
      ValueHolder3 $this$Saver = (ValueHolder3)scope;
      ScrollableStateImpl it = (ScrollableStateImpl)state;
      return ((IntState)it.offsetState).getIntValue();
   }
}
