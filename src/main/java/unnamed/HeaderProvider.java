/*
 * Supplies a header map, plus a shared default HeaderConfig built from the values of a fresh
 * builder.
 */
package unnamed;

import java.util.Map;

public interface HeaderProvider {

    Map<String, String> getHeaders();

    /* Builds the default configuration */
    static HeaderConfig createDefaultConfig() {
        HeaderConfig.Builder builder = new HeaderConfig.Builder();
        return new HeaderConfig(builder.values);
    }

    /**
     * Built once, when the interface initializes, from an untouched builder.
     */
    HeaderConfig DEFAULT_CONFIG = createDefaultConfig();
}
