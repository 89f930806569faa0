/*
 * Provider whose get first calls the wrapped Context provider and then returns a new
 * ServiceModule2 constructed with the value 1.
 */
package unnamed;

import android.content.Context;

public final class ContextProvider implements ResultCallback4 {
    public final Provider2<Context> contextProvider;

    @Override
    public final Object get() {
        Context context = this.contextProvider.get();
        return new ServiceModule2(1);
    }

    public ContextProvider(InstanceProvider instanceProvider) {
        this.contextProvider = instanceProvider;
    }
}
