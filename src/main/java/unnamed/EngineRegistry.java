/*
 * Enum singleton that parks lists under random UUID keys for a single later pickup.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public enum EngineRegistry {
    INSTANCE;

    private final Map<String, List<rc3>> enginesRegistry =
            new HashMap<>();

    public String register(List<rc3> emitter) {
        String key = UUID.randomUUID().toString();
        enginesRegistry.put(key, emitter);
        return key;
    }

    public List<rc3> retrieveEngineList(String key) {
        // remove means each key yields its list once; a second call, or an unknown key, returns
        // null.
        return enginesRegistry.remove(key);
    }
}
