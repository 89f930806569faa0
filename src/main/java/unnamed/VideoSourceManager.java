/*
 * Singleton holding the playback source for the current video: the stream URL for each resolution,
 * the chosen resolution and its index, DRM license data, and the rule that a finished download of
 * the page's episode plays in place of the stream. initHd resets the state and fills the map and
 * list; initPath then picks the starting path from a preferred quality capped by the user's
 * permissions, and changeHd switches by list index.
 */
package unnamed;

import com.dratatix.tv.lib.domain.VideoPathInfo;
import com.dratatix.tv.lib.domain.download.Product_Info;
import com.obmemex.media.data.tracking.client.viu.Dimension;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public enum VideoSourceManager {
    INSTANCE;

    public String path;
    public String authorization;
    public String license_url;
    public boolean isDrm;
    public Map<String, String> pathMap = new HashMap<>();
    public ArrayList<String> hdKeyList = new ArrayList<>();
    public String hd;
    public int num;
    /** Resolutions the current user may play. */
    public final HdPermissions canUseHd = new HdPermissions();
    /**
     * Preferred quality kept across videos: reSet leaves it alone, changeHd overwrites it and
     * initPath may lower it.
     */
    private String hdCache = "480p";

    /**
     * Set once the ZA mobile-data default has been applied, so it lowers hdCache on only the first
     * initPath that meets that condition.
     */
    private boolean isZAQualityInitialized = false;

    /** The episode on the VOD page: its finished download, when there is one, plays instead of the stream. */
    public int downloadVideoId = -1;
    /** Set when a playing screen (BaseActivity) is created. */
    public boolean isFirstEnterVodPage;
    private boolean playingDownloadVideo;

    public void changeHd(int position) {
        try {
            // A position outside the list throws before any field changes, and the exception is
            // swallowed, so the state stays as it was.
            hd = hdKeyList.get(position);
            path = pathMap.get(hd);
            num = position;
            hdCache = hd;
            TrackingDimensions2.setDimension(Dimension.EPISODE_RESOLUTION, hdCache);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initDrm(boolean isDrm, VideoPathInfo.Data.Stream.Drm drm) {

        this.isDrm = isDrm;
        // A null drm leaves license_url and authorization as they were, and authorization changes
        // only when the token carries one.
        if (drm != null) {
            this.license_url = drm.getLicenseUrl();
            VideoPathInfo.Data.Stream.Drm.Token token = drm.token;
            if (token != null && token.authorization != null) {
                this.authorization = token.authorization;
            }
        }
    }

    public boolean initHd(VideoPathInfo.Data.Stream.Url url) {

        // reSet clears the DRM fields too, so initDrm must run after initHd for its values to
        // stay.
        reSet();

        // Qualities without a URL are skipped, so hdKeyList goes from highest to lowest and num
        // indexes this list. Example: only 720p and 240p present gives [720p, 240p].
        if (!StringUtils2.isEmpty(url.s1080p)) {
            pathMap.put("1080p", url.s1080p);
            hdKeyList.add("1080p");
        }

        if (!StringUtils2.isEmpty(url.s720p)) {
            pathMap.put("720p", url.s720p);
            hdKeyList.add("720p");
        }

        if (!StringUtils2.isEmpty(url.s480p)) {
            pathMap.put("480p", url.s480p);
            hdKeyList.add("480p");
        }


        if (!StringUtils2.isEmpty(url.s240p)) {
            pathMap.put("240p", url.s240p);
            hdKeyList.add("240p");
        }

        if (pathMap.size() != 0) {
            initPath();
            return true;
        }

        return false;
    }


    public void initPath() {

        ArrayList<String> videoQualityKeys = new ArrayList<>();
        videoQualityKeys.add("480p");
        videoQualityKeys.add("720p");
        videoQualityKeys.add("1080p");
        videoQualityKeys.add("240p");



        if ("ZA".equals(AppSettings.INSTANCE.countryCode) && NetworkUtils3.isMobileConnected() && !isZAQualityInitialized) {
            isZAQualityInitialized = true;
            hdCache = "240p";
        }

        // The caps cascade: a 1080p preference without 1080 permission drops to 720p, then to 480p
        // if 720 is also barred, then to 240p.
        if (!canUseHd.canUse1080 && StringUtils2.isEqual(hdCache, "1080p"))
            hdCache = "720p";

        if (!canUseHd.canUse720 && StringUtils2.isEqual(hdCache, "720p"))
            hdCache = "480p";

        if (!canUseHd.canUse480 && StringUtils2.isEqual(hdCache, "480p"))
            hdCache = "240p";

        // the preferred quality is tried first, then the fixed fallback order
        videoQualityKeys.add(0, hdCache);
        // Example: hdCache 720p with only 480p and 240p present tries [720p, 480p, 720p, 1080p,
        // 240p] and stops at 480p.
        for (String key : videoQualityKeys) {
            if (!StringUtils2.isEmpty(pathMap.get(key))) {
                path = pathMap.get(key);
                break;
            }
        }

        // num and hd follow the chosen path; if two qualities share a URL, the first one in the
        // list wins.
        for (int i = 0; i < hdKeyList.size(); i++) {
            if (StringUtils2.isEqual(path, pathMap.get(hdKeyList.get(i)))) {
                num = i;
                hd = hdKeyList.get(i);
                break;
            }
        }
    }


    public void reSet() {
        pathMap.clear();
        hdKeyList.clear();
        hd = null;
        // -1 marks that no quality has been chosen yet.
        num = -1;
        path = null;
        license_url = null;
        authorization = null;
    }

    /** The finished download of the page's episode, or null. */
    private Product_Info finishedDownload() {
        Product_Info info = DownloadProductManager.INSTANCE.getProductInfo(downloadVideoId);
        // A download counts only if it exists, is in the downloaded state and has a save path.
        if (info == null || info.download_state == null || info.download_state != ProductDownloadManager.STATE_DOWNLOADED || StringUtils2.isEmpty(info.save_path)) {
            return null;
        }
        return info;
    }

    public boolean needPlayDownloadVideo() {
        return finishedDownload() != null;
    }

    /** The address the VOD player loads: the downloaded file when there is one, else the chosen stream. */
    public String getAppPath() {
        Product_Info download = finishedDownload();
        // Records which source was handed out; isPlayingDownloadVideo reports this until the next
        // call.
        playingDownloadVideo = download != null;
        return playingDownloadVideo ? "file://" + download.save_path : path;
    }

    /** Whether the address last handed out by getAppPath was the downloaded file. */
    public boolean isPlayingDownloadVideo() {
        return playingDownloadVideo;
    }

    /** The quality list marks the resolution the episode was downloaded in. */
    public boolean needShowDownloadBtn(String resolution) {
        Product_Info download = finishedDownload();
        return download != null && StringUtils2.isEqual(download.resolution, resolution);
    }

    /** A cast device plays the stream, never the phone's file. */
    public String getChromecastPath() {
        return path;
    }

    public String getChromecastContentType() {
        // Any path containing .mpd is reported as DASH; everything else, including a null path, is
        // reported as HLS.
        return path != null && path.contains(".mpd") ? "application/dash+xml" : "application/x-mpegurl";
    }
}
