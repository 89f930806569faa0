package unnamed;

import com.bitmovin.player.api.drm.WidevineConfig;
import com.bitmovin.player.api.offline.OfflineContentManager;
import com.bitmovin.player.api.offline.OfflineContentManagerListener;
import com.bitmovin.player.api.source.SourceConfig;
import com.dratatix.tv.lib.domain.download.Product_Info;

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

    /**
     * The offline manager of a downloaded product, over the data stored for it when it was
     * downloaded (its save path and id), with its licence settings for DRM content.
     */
    public static OfflineContentManager createOfflineContentManager(Product_Info info, OfflineContentManagerListener listener) {
        SourceConfig config = SourceConfig.fromUrl(info.download_url);
        if (info.isDrm()) {
            config.setDrmConfig(createWidevineConfig(info.license_url, info.authorization));
        }
        config.setTitle(info.getProduct_name());
        return OfflineContentManager.getOfflineContentManager(config, info.getSave_path(), info.get_id(), listener, BaseApplication.instance);
    }
}
