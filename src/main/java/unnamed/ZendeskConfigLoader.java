package unnamed;

import java.util.Map;

@Deprecated
public final class ZendeskConfigLoader {
    public static final ZendeskConfigHelper helper = new ZendeskConfigHelper();

    /**
     * Returns null when the map is null, lacks the key, or holds a value that is not an instance
     * of configClass.
     */
    public static ZendeskConfig getConfiguration(Class configClass, Map map) {
        ZendeskConfigHelper zendeskConfigHelper = helper;
        zendeskConfigHelper.getClass();
        if (map != null && map.containsKey("ZENDESK_CONFIGURATION")) {
            Object value = map.get("ZENDESK_CONFIGURATION");
            if (configClass.isInstance(value)) {
                return (ZendeskConfig) value;
            }
        }
        return null;
    }
}
