/*
 * Provider that, on each get call, takes a Context from its delegate factory, reads its Resources,
 * passes them to a provides check and returns them.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

public final class ResourcesProvider implements HttpProvider {
    public final InstanceProvider<Context> delegateFactory;

    public ResourcesProvider(ContextProvider contextProvider) {
        this.delegateFactory = contextProvider;
    }

    @Override
    public final Object get() {
        Resources res = delegateFactory.get().getResources();
        Checks.checkNotNullFromProvides(res);
        return res;
    }
}
