package unnamed;

import com.bitmovin.player.api.drm.WidevineConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * The Widevine settings of a stream: its licence server, and the authorisation the backend handed
 * out sent with each licence request.
 */
public final class DrmConfigFactory {
    private DrmConfigFactory() {
    }

    public static WidevineConfig createWidevineConfig(String licenseUrl, String authorization) {
        WidevineConfig config = new WidevineConfig(licenseUrl);
        if (authorization != null) {
            Map<String, String> headers = new HashMap<>();
            headers.put("Authorization", authorization);
            config.setHttpHeaders(headers);
        }
        return config;
    }
}
