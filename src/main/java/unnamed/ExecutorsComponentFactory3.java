/*
 * Component factory that builds its object by passing the component container to
 * ExecutorsRegistrar.d.
 */
package unnamed;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.concurrent.ExecutorsRegistrar;

public final class ExecutorsComponentFactory3 implements ComponentFactory {
  @Override
  public final Object create(ComponentContainer componentContainer) {
      return ExecutorsRegistrar.d(componentContainer);

  }

}
