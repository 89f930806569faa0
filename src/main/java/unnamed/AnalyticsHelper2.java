/*
 * Keeps a session object in step with the given provider. The constructor and tryUpdate both
 * restore or create the session through ClickstreamSession.restoreOrCreate and install it as the
 * tracker's globalAttributes; tryUpdate passes the current session in, while the constructor
 * passes null.
 */
package unnamed;

import java.io.Serializable;

public final class AnalyticsHelper2 implements Serializable {
    public final UniqueIdProvider client;
    public ClickstreamSession helper;

    public AnalyticsHelper2(UniqueIdProvider uniqueIdProvider) {
        if (uniqueIdProvider.tracker != null) {
            this.client = uniqueIdProvider;
            this.helper = ClickstreamSession.restoreOrCreate(uniqueIdProvider, null);
            uniqueIdProvider.tracker.globalAttributes = this.helper;
            return;
        }
        Logger3.error("A valid AnalyticsClient must be provided!");
        throw null;
    }

    public final synchronized boolean tryUpdate() {
        this.helper = ClickstreamSession.restoreOrCreate(this.client, this.helper);
        this.client.tracker.globalAttributes = this.helper;
        // Returns true only when the refreshed session has no pause time and has not been started.
        return this.helper.pauseTime == null && !this.helper.started;
    }
}
