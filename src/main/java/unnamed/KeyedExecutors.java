package unnamed;

import java.util.concurrent.Executor;

/**
 * Background executors by key (a product's _id): work handed in under one key runs off the main
 * thread, one task after another in the order given (EventBus2's named queue for that key).
 */
public final class KeyedExecutors {
    private KeyedExecutors() {
    }

    public static Executor forKey(String key) {
        return EventBus2.get(key)::execute;
    }
}
