/*
 * Static helpers for lists of Zendesk configurations: finding one by type, adding one only when
 * that type is absent, and reading one from a Bundle. fromBundle returns null whenever the bundle
 * cannot supply a config of the requested type.
 */
package unnamed;

import android.os.Bundle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class ZendeskConfigHelper {
    public static final ZendeskConfigHelper INSTANCE = new ZendeskConfigHelper();

    public static ZendeskConfig findInstance(List configs, Class<?> type) {
        // isInstance also matches subclasses, and the first match in list order is returned. Null
        // is returned when nothing matches.
        for (ZendeskConfig config : (List<ZendeskConfig>) configs) {
            if (type.isInstance(config)) {
                return config;
            }
        }
        return null;
    }

    public static ArrayList addIfMissing(List configs, ZendeskConfig config) {
        // Works on a copy, so the caller's list is never modified.
        ArrayList result = new ArrayList(configs);
        // The lookup uses the new config's runtime class, so an existing instance of that class or
        // a subclass blocks the add.
        ZendeskConfig existing = findInstance(configs, config.getClass());
        if (existing == null) {
            result.add(config);
        }
        return result;
    }

    public static ZendeskConfig fromBundle(Bundle bundle, Class<?> type) {
        // Returns null for a null bundle, a missing key, or a stored value that is not an instance
        // of type.
        if (bundle != null) {
            if (bundle.containsKey("ZENDESK_CONFIGURATION")) {
                Serializable blob = bundle.getSerializable("ZENDESK_CONFIGURATION");
                if (type.isInstance(blob)) {
                    return (ZendeskConfig) blob;
                }
            }
        }
        return null;
    }
}
