/*
 * Firebase component factory that hands the container it receives to FirebaseSessionsRegistrar.b
 * and returns that result unchanged.
 */
package unnamed;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

public final class FirebaseSessionsComponentFactory implements ComponentFactory {
    @Override
    public final Object create(ComponentContainer componentContainer) {
        return FirebaseSessionsRegistrar.b(componentContainer);
    }
}
