/*
 * Executor that gives each runnable straight to a static Proxy method instead of running it
 * itself.
 */
package unnamed;

import java.util.concurrent.Executor;

import org.chromium.net.Proxy;

public final class ProxyExecutor implements Executor {
    @Override
    public final void execute(Runnable runnable) {
        Proxy.a(runnable);
    }
}
