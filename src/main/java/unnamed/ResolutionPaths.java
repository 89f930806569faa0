package unnamed;

import com.dratatix.tv.lib.domain.VideoPathInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The offline player page's counterpart of VideoSourceManager: the downloaded copy's resolution
 * (hdKeyList, the one entry the page adds, chosen by num), and the stream URLs and DRM data a cast
 * of that download fetches, keyed by resolution ("1080p" to "240p").
 */
public enum ResolutionPaths {
    INSTANCE;

    public Map<String, String> pathMap = new HashMap<>();
    public ArrayList<String> hdKeyList = new ArrayList<>();
    public int num;
    public boolean isDrm;
    public String authorization;
    public String license_url;

    /** The stream URLs of the title; false when it has none. The page's resolution list stays. */
    public boolean initHd(VideoPathInfo.Data.Stream.Url url) {
        pathMap.clear();
        putPath("1080p", url.s1080p);
        putPath("720p", url.s720p);
        putPath("480p", url.s480p);
        putPath("240p", url.s240p);
        return !pathMap.isEmpty();
    }

    private void putPath(String resolution, String path) {
        if (!StringUtils2.isEmpty(path)) {
            pathMap.put(resolution, path);
        }
    }

    public void initDrm(boolean isDrm, VideoPathInfo.Data.Stream.Drm drm) {
        this.isDrm = isDrm;
        if (drm != null) {
            this.license_url = drm.getLicenseUrl();
            VideoPathInfo.Data.Stream.Drm.Token token = drm.token;
            if (token != null && token.authorization != null) {
                this.authorization = token.authorization;
            }
        }
    }

    /** The content type of the stream cast for the chosen resolution: DASH for an .mpd, else HLS. */
    public String getChromecastContentType() {
        String path = num >= 0 && num < hdKeyList.size() ? pathMap.get(hdKeyList.get(num)) : null;
        return path != null && path.contains(".mpd") ? "application/dash+xml" : "application/x-mpegurl";
    }

    public void reSet() {
        pathMap.clear();
        hdKeyList.clear();
        num = -1;
        isDrm = false;
        authorization = null;
        license_url = null;
    }
}
