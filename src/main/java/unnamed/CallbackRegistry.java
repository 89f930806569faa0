/*
 * Bare holder for an entries map, a pending CompactSet and an active flag. All are public and
 * start empty or false.
 */
package unnamed;

import java.util.HashMap;

public final class CallbackRegistry {

    public final HashMap entries;

    public final CompactSet pending;

    public boolean active;

    public interface Listener {
        void onEvent();
    }

    public CallbackRegistry() {
        this.active = false;
        this.pending = new CompactSet<>(0);
        this.entries = new HashMap();
    }
}
