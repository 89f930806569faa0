/*
 * Firebase Provider whose get calls ExecutorsRegistrar.h each time and returns its result untyped.
 */
package unnamed;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.inject.Provider;

public final class FirebaseExecutorsProvider implements Provider {

    @Override
    public final Object get() {
        return ExecutorsRegistrar.h();
    }
}
