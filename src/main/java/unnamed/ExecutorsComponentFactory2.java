/*
 * Firebase ComponentFactory whose create method hands the container straight to
 * ExecutorsRegistrar.a and returns that result.
 */
package unnamed;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.concurrent.ExecutorsRegistrar;

public final class ExecutorsComponentFactory2 implements ComponentFactory {
   public final Object create(ComponentContainer container) {
      return ExecutorsRegistrar.a(container);
   }
}
