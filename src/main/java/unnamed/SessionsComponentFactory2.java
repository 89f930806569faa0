/*
 * A Firebase component factory that passes the container to a static sessions-registrar method and
 * returns the instance it produces.
 */
package unnamed;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

public final class SessionsComponentFactory2 implements ComponentFactory {
    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer componentContainer) {
        return FirebaseSessionsRegistrar.c(componentContainer);
    }
}
