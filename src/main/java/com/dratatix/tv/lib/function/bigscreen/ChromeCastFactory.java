/*
 * Builds the Cast SDK MediaInfo and MediaQueueItem objects that load video on a Cast receiver, for
 * three sources: the focus player (NowPlayingState), on-demand content (DemandContentHolder) and
 * offline downloads (CensorshipState and ResolutionPaths). Each MediaInfo builder follows the same
 * steps. It turns subtitle URL lists into text tracks, then fills the shared CastState singleton
 * from its source. It then assembles one customData JSON object with the ad array, watermark, DRM,
 * productInfo and trackingInfo keys. putProductInfo and putTrackingInfo read CastState, so every
 * state assignment has to happen before them. buildMediaQueueItems wraps a finished content
 * MediaInfo and may put a censorship clip in front of it, and the remaining helpers style
 * subtitles and pick default active track ids.
 */
package com.dratatix.tv.lib.function.bigscreen;

import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.cast.TextTrackStyle;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.images.WebImage;
import com.dratatix.tv.lib.domain.download.Product_Info;
import com.dratatix.tv.lib.domain.vuclip.GetStatusInfo;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdInfoManager;
import unnamed.VideoSourceManager;
import unnamed.AppSettings;
import unnamed.BaseApplication;
import unnamed.CastState;
import unnamed.CensorshipState;
import unnamed.ContentWindowState;
import unnamed.DemandContentHolder;
import unnamed.DiscoverTab;
import unnamed.EpisodeFormatter;
import unnamed.JsonUtils2;
import unnamed.ListUtils2;
import unnamed.NowPlayingState;
import unnamed.ResolutionPaths;
import unnamed.ResourceUtils;
import unnamed.StringUtils2;
import unnamed.SubtitleManager;
import unnamed.AppUrlHelper;
import unnamed.CommonUtils;
import unnamed.UserUtils;

public class ChromeCastFactory {


    /**
     * Any exception from reading or putting the watermark is printed and swallowed, which leaves
     * customData without a "watermark" key. The offline variant below does the same but reads
     * CensorshipState instead of ContentWindowState.
     */
    private static void addWatermarkJson(JSONObject customData) {
        try {
            JSONObject watermarkJsonObject = ContentWindowState.INSTANCE.getWatermarkJson();
            customData.put("watermark", watermarkJsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void addOfflineWatermarkJson(JSONObject customData) {
        try {
            JSONObject watermarkJsonObject = CensorshipState.INSTANCE.getWatermarkJson();
            customData.put("watermark", watermarkJsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns one or two queue items. When there are two, the censorship clip comes first with
     * autoplay on, so it plays before the content item.
     */
    public static MediaQueueItem[] buildMediaQueueItems(MediaInfo mediaInfo, int appProgress, long[]
            defaultSubs, boolean isAutoPlay, boolean isOffline) {
        JSONObject customData = mediaInfo.getCustomData();
        // Converts the millisecond progress to whole seconds by integer division, so 65,500 ms
        // gives a start time of 65 s and the fraction is dropped.
        int startTimeSec = appProgress / 1000;
        MediaQueueItem contentMediaQueueItem = new MediaQueueItem.Builder(mediaInfo)
                .setAutoplay(isAutoPlay)
                .setStartTime(startTimeSec)
                .setCustomData(customData)
                .setActiveTrackIds(defaultSubs)
                .build();

        // Reuses the productInfo object that putProductInfo built for the content, so the
        // censorship clip carries the same product fields.
        JSONObject productInfoJson = customData.optJSONObject("productInfo");
        MediaInfo censorshipMediaInfo = buildCensorshipMediaInfo(isOffline, productInfoJson);
        // The clip is queued only when a censorship URL exists and ChromeCastUtils.isCastByMid()
        // is false. Otherwise the content item is returned alone.
        if (censorshipMediaInfo != null && !ChromeCastUtils.isCastByMid()) {
            MediaQueueItem adMediaQueueItem = new MediaQueueItem.Builder(censorshipMediaInfo)
                    .setCustomData(censorshipMediaInfo.getCustomData())
                    .setAutoplay(true).build();
            return new MediaQueueItem[]{adMediaQueueItem, contentMediaQueueItem};
        }
        return new MediaQueueItem[]{contentMediaQueueItem};
    }

    public static MediaInfo buildCensorshipMediaInfo(boolean isOffline, JSONObject productInfoJson) {
        String url;
        // Offline playback takes the clip URL from CensorshipState and online playback from
        // DemandContentHolder. An empty URL yields null, which buildMediaQueueItems treats as no
        // clip.
        if (isOffline) {
            url = CensorshipState.INSTANCE.censorship_ads_mp4_url;
        } else {
            url = DemandContentHolder.INSTANCE.censorship_ads_mp4_url;
        }
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        String contentType = "video/mp4";
        MediaMetadata movieMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
        movieMetadata.putString(MediaMetadata.KEY_TITLE, " ");
        movieMetadata.putString(MediaMetadata.KEY_SUBTITLE, "");

        // customData flags the item with isCensorshipVideo=true. A JSONException here is ignored,
        // and the item is still built with whatever keys were put.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("isCensorshipVideo", true);
            jsonObject.put("productInfo", productInfoJson);
        } catch (JSONException e) {
        }
        // The same URL serves as both content id and content URL, and the empty track list gives
        // the clip no subtitles.
        return new MediaInfo.Builder(url).setContentUrl(url)
                .setMetadata(movieMetadata)
                .setCustomData(jsonObject)
                .setContentType(contentType)
                .setMediaTracks(new ArrayList<MediaTrack>()).build();
    }

    /**
     * Every CastState field set below is read by putProductInfo, and getFocusMediaMetadata sets
     * the title, number and image fields. All of these assignments must stay ahead of the put
     * calls, or stale values are sent.
     */
    public static MediaInfo buildFocusMediaInfo(int recommendPosition, int productId) {
        List<MediaTrack> tracks = new ArrayList<>();
        try {
            // Track ids equal list positions starting at 0, and getDefaultSubs relies on this when
            // it returns an index as an active track id. Each name comes from subNameList at the
            // same index.
            if (!ListUtils2.isEmpty(SubtitleManager.INSTANCE.subUrlList)) {
                for (int i = 0; i < SubtitleManager.INSTANCE.subUrlList.size(); i++) {
                    String subUrl = SubtitleManager.INSTANCE.subUrlList.get(i);
                    String subTitle = SubtitleManager.INSTANCE.subNameList.get(i);
                    // Each SRT URL is URL-encoded into the query of the server's conversion
                    // endpoint, and the track is typed text/vtt. For example, a subUrl ending in
                    // "a b.srt" is sent as "a+b.srt".
                    String contentUrl = AppUrlHelper.getCurrentServer().getBaseUrl() + "/ott/misc/convertSrttoVtt.php?srturl="
                            + URLEncoder.encode(subUrl, "UTF-8");
                    MediaTrack mediaTrack = new MediaTrack.Builder(i, MediaTrack.TYPE_TEXT)
                            .setName(subTitle)
                            .setSubtype(MediaTrack.SUBTYPE_SUBTITLES)
                            .setContentType("text/vtt")
                            .setContentId(contentUrl).build();
                    tracks.add(mediaTrack);
                }
            }
        } catch (Exception e) {
            ResourceUtils.log("chromecast设置字幕出现异常");
        }

        CastState castState = CastState.INSTANCE;
        // Runs before every CastState assignment below, so nothing it does to CastState can
        // overwrite them.
        castState.reProductInfoSet();
        NowPlayingState nowPlaying = NowPlayingState.INSTANCE;
        // The subtitle is the series name, followed by "-" and the formatted episode number when
        // nowProductNum is positive. With no series name it stays empty, even if a number exists.
        String subTitle = "";
        if (!StringUtils2.isEmpty(nowPlaying.nowSeriesName)) {
            subTitle = subTitle + nowPlaying.nowSeriesName;
            if (nowPlaying.nowProductNum > 0) {
                subTitle = CommonUtils.appendToBuilder(subTitle, "-").append(EpisodeFormatter.format(nowPlaying.nowProductNum)).toString();
            }
        }

        MediaMetadata mediaMetadata = getFocusMediaMetadata(nowPlaying.name, subTitle, nowPlaying.imageUrl);

        JSONObject adJsonObject;
        // Focus playback stores focusId and gridId, and putProductInfo sends each of them only
        // when it is positive.
        castState.focusId = nowPlaying.productFocusId;
        castState.gridId = nowPlaying.gridId;
        castState.isMovie = nowPlaying.isMovie ? 1 : 0;

        castState.areaId = AppSettings.INSTANCE.area;
        castState.userLevel = ContentWindowState.INSTANCE.getRealUserLevel();
        castState.languageId = AppSettings.INSTANCE.currentLanguageId;
        castState.seriesId = nowPlaying.seriesId;
        castState.seriesName = nowPlaying.nowSeriesName;
        castState.categoryId = nowPlaying.categoryId;
        castState.categoryName = nowPlaying.categoryName;

        // recommendPosition 1 selects the change-HD ad array and any other value selects the
        // SynPlay array. Both paths return a non-null object, so the puts below always have a
        // target.
        if (recommendPosition == 1) {
            adJsonObject = getAdCustomDataForChangeHd(DiscoverTab.FOCUS.getSource(), productId);
        } else {
            adJsonObject = getAdCustomDataForSynPlay(DiscoverTab.FOCUS.getSource(), productId);
        }
        // The watermark, DRM, product and tracking keys go into the same object that already holds
        // the ad array. false makes putDrmIfNeeded read VideoSourceManager.
        addWatermarkJson(adJsonObject);
        putDrmIfNeeded(false, adJsonObject);
        putProductInfo(adJsonObject);
        putTrackingInfo(adJsonObject);
        castState.castPageId = CastState.CAST_PAGE_ID_FOCUS;
        // The URL and content type are both read from VideoSourceManager at this moment, so they
        // reflect whatever source it holds when this is called.
        String url = VideoSourceManager.INSTANCE.getChromecastPath();
        String dv_type = VideoSourceManager.INSTANCE.getChromecastContentType();

        return new MediaInfo.Builder(url)
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType(dv_type)
                .setMetadata(mediaMetadata)
                .setMediaTracks(tracks)
                .setStreamDuration(0)
                .setCustomData(adJsonObject)
                .build();
    }


    /**
     * Follows the same steps as buildFocusMediaInfo but reads DemandContentHolder. It sets
     * productId rather than focus and grid ids, and its title, number and image come from the
     * four-argument getMediaMetadata.
     */
    public static MediaInfo buildMediaInfo(int recommendPosition, int productId) {
        List<MediaTrack> tracks = new ArrayList<>();
        try {
            if (!ListUtils2.isEmpty(SubtitleManager.INSTANCE.subUrlList)) {
                for (int i = 0; i < SubtitleManager.INSTANCE.subUrlList.size(); i++) {
                    String subUrl = SubtitleManager.INSTANCE.subUrlList.get(i);
                    String subTitle = SubtitleManager.INSTANCE.subNameList.get(i);
                    String contentUrl = AppUrlHelper.getCurrentServer().getBaseUrl() + "/ott/misc/convertSrttoVtt.php?srturl="
                            + URLEncoder.encode(subUrl, "UTF-8");
                    MediaTrack mediaTrack = new MediaTrack.Builder(i, MediaTrack.TYPE_TEXT)
                            .setName(subTitle)
                            .setSubtype(MediaTrack.SUBTYPE_SUBTITLES)
                            .setContentType("text/vtt")
                            .setContentId(contentUrl).build();
                    tracks.add(mediaTrack);
                }
            }
        } catch (Exception e) {
            ResourceUtils.log("chromecast设置字幕出现异常");
        }

        CastState castState = CastState.INSTANCE;
        castState.reProductInfoSet();
        DemandContentHolder content = DemandContentHolder.INSTANCE;
        MediaMetadata mediaMetadata = getMediaMetadata(content.seriesName, content.playProductNum, content.landscapeImageUrl, content.isMovie);

        JSONObject adJsonObject;
        castState.productId = content.productId;
        castState.isMovie = content.isMovie ? 1 : 0;

        castState.areaId = AppSettings.INSTANCE.area;
        castState.userLevel = ContentWindowState.INSTANCE.getRealUserLevel();
        castState.languageId = AppSettings.INSTANCE.currentLanguageId;
        castState.seriesId = content.seriesId;
        castState.seriesName = content.seriesName;
        castState.categoryId = content.categoryId;
        castState.categoryName = content.categoryName;

        if (recommendPosition == 1) {
            adJsonObject = getAdCustomDataForChangeHd(DiscoverTab.DEMAND.getSource(), productId);
        } else {
            adJsonObject = getAdCustomDataForSynPlay(DiscoverTab.DEMAND.getSource(), productId);
        }
        addWatermarkJson(adJsonObject);
        putDrmIfNeeded(false, adJsonObject);
        putProductInfo(adJsonObject);
        putTrackingInfo(adJsonObject);
        castState.castPageId = CastState.CAST_PAGE_ID_DEMAND;
        String url = VideoSourceManager.INSTANCE.getChromecastPath();
        String dv_type = VideoSourceManager.INSTANCE.getChromecastContentType();

        return new MediaInfo.Builder(url)
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType(dv_type)
                .setMetadata(mediaMetadata)
                .setMediaTracks(tracks)
                .setStreamDuration(0)
                .setCustomData(adJsonObject)
                .build();
    }

    /**
     * Offline variant. The URL, title, number, image and subtitle lists arrive as arguments, the
     * product fields come from CensorshipState's stored Product_Info, and DRM and content type
     * come from ResolutionPaths.
     */
    public static MediaInfo buildOffLineMediaInfo(int recommendPosition,
                                                  int productId,
                                                  String url,
                                                  String subTitle,
                                                  int num,
                                                  String imgUrl,
                                                  List<String> listSubUrl,
                                                  List<String> listSubName) {
        List<MediaTrack> tracks = new ArrayList<>();
        try {
            // Both lists must be non-empty. The loop runs over the URL list and reads the name at
            // the same index.
            if (!ListUtils2.isEmpty(listSubUrl) && !ListUtils2.isEmpty(listSubName)) {
                for (int i = 0; i < listSubUrl.size(); i++) {
                    String subUrl = listSubUrl.get(i);
                    String subName = listSubName.get(i);
                    String contentUrl = AppUrlHelper.getCurrentServer().getBaseUrl() + "/ott/misc/convertSrttoVtt.php?srturl=" + URLEncoder.encode(subUrl, "UTF-8");
                    MediaTrack mediaTrack = new MediaTrack.Builder(i, MediaTrack.TYPE_TEXT)
                            .setName(subName)
                            .setSubtype(MediaTrack.SUBTYPE_SUBTITLES)
                            .setContentType("text/vtt")
                            .setContentId(contentUrl).build();
                    tracks.add(mediaTrack);
                }
            }
        } catch (Exception e) {
            ResourceUtils.log("chromecast设置字幕出现异常");
        }

        CastState castState = CastState.INSTANCE;
        castState.reProductInfoSet();
        MediaMetadata mediaMetadata = getMediaMetadata(subTitle, num, imgUrl);

        Product_Info mProductInfo = CensorshipState.INSTANCE.mProductInfo;
        // When no Product_Info is stored, the product fields keep whatever CastState holds after
        // reProductInfoSet. areaId and languageId below are set either way.
        if (mProductInfo != null) {
            castState.productId = mProductInfo.product_id;
            castState.userLevel = mProductInfo.user_level;
            castState.seriesId = mProductInfo.series_id;
            castState.seriesName = mProductInfo.product_name;
            castState.categoryId = mProductInfo.category_id;
            castState.categoryName = mProductInfo.product_tag;
        }

        castState.areaId = AppSettings.INSTANCE.area;
        castState.languageId = AppSettings.INSTANCE.currentLanguageId;

        // recommendPosition 1 starts from an empty object with no ad array. Any other value asks
        // AdInfoManager for the offline SynPlay ads.
        JSONObject adJsonObject = recommendPosition == 1 ?
                new JSONObject() : getAdCustomDataForSynPlay(DiscoverTab.OFFLINE.getSource(), productId);
        // true makes putDrmIfNeeded read ResolutionPaths instead of VideoSourceManager.
        addOfflineWatermarkJson(adJsonObject);
        putDrmIfNeeded(true, adJsonObject);
        putProductInfo(adJsonObject);
        putTrackingInfo(adJsonObject);
        castState.castPageId = CastState.CAST_PAGE_ID_OFFLINE;
        String type = ResolutionPaths.INSTANCE.getChromecastContentType();

        return new MediaInfo.Builder(url)
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType(type)
                .setMetadata(mediaMetadata)
                .setMediaTracks(tracks)
                .setStreamDuration(0)
                .setCustomData(adJsonObject)
                .build();
    }

    /**
     * Drops the episode number for movies and for non-positive num. Also stores the title, number
     * and image on CastState as a side effect, and putProductInfo later sends those values.
     */
    private static MediaMetadata getMediaMetadata(
            String subTitle,
            int num,
            String imgUrl,
            boolean isMovie) {
        if (StringUtils2.isEmpty(subTitle)) {
            subTitle = "";
        }

        String numStr = "";
        if (!isMovie && num > 0) {
            numStr = EpisodeFormatter.format(num);
        }
        CastState castState = CastState.INSTANCE;
        castState.castTitle = subTitle;
        castState.castNum = numStr;
        castState.imageUrl = imgUrl;
        castState.languageId = AppSettings.INSTANCE.currentLanguageId;
        return createVideoMetadata(subTitle, numStr, imgUrl);
    }


    /**
     * Unlike the four-argument version, this has no movie check and shows the number whenever num
     * is positive. For example, num 0 or -1 leaves the subtitle empty.
     */
    private static MediaMetadata getMediaMetadata(
            String subTitle,
            int num,
            String imgUrl) {
        if (StringUtils2.isEmpty(subTitle)) {
            subTitle = "";
        }

        String numStr = "";
        if (num > 0) {
            numStr = EpisodeFormatter.format(num);
        }
        CastState castState = CastState.INSTANCE;
        castState.castTitle = subTitle;
        castState.castNum = numStr;
        castState.imageUrl = imgUrl;
        castState.languageId = AppSettings.INSTANCE.currentLanguageId;
        return createVideoMetadata(subTitle, numStr, imgUrl);
    }

    /**
     * Title and subtitle are always set. An image is added only for a non-empty URL, so the
     * metadata can end up with no images.
     */
    private static MediaMetadata createVideoMetadata(String title, String subtitle, String image) {
        MediaMetadata videoMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
        videoMetadata.putString(MediaMetadata.KEY_TITLE, title);
        videoMetadata.putString(MediaMetadata.KEY_SUBTITLE, subtitle);
        if (!StringUtils2.isEmpty(image)) {
            Uri uri = Uri.parse(image);
            videoMetadata.addImage(new WebImage(uri));
        }
        return videoMetadata;
    }

    /**
     * The episode text arrives already formatted and is used as given, with an empty value
     * becoming "". Like the other metadata builders, it stores title, number and image on
     * CastState.
     */
    private static MediaMetadata getFocusMediaMetadata(
            String subTitle,
            String num,
            String imgUrl) {
        if (StringUtils2.isEmpty(subTitle)) {
            subTitle = "";
        }

        String numStr = "";
        if (!StringUtils2.isEmpty(num)) {
            numStr = num;
        }
        CastState castState = CastState.INSTANCE;
        castState.castTitle = subTitle;
        castState.castNum = numStr;
        castState.imageUrl = imgUrl;
        castState.languageId = AppSettings.INSTANCE.currentLanguageId;
        return createVideoMetadata(subTitle, numStr, imgUrl);
    }

    /**
     * Both ad builders wrap AdInfoManager's array under the "ad" key. They differ only in which
     * AdInfoManager method supplies the array.
     */
    public static JSONObject getAdCustomDataForChangeHd(int sourcePart, int productId) {
        JSONArray ad_array = AdInfoManager.INSTANCE.getAdArrayForChangeHd(sourcePart, productId);
        return getAdJSONObjectFromJSONArray(ad_array);
    }

    public static JSONObject getAdCustomDataForSynPlay(int sourcePart, int productId) {
        JSONArray ad_array = AdInfoManager.INSTANCE.getAdArrayForSynPlay(sourcePart, productId);
        return getAdJSONObjectFromJSONArray(ad_array);
    }

    private static JSONObject getAdJSONObjectFromJSONArray(JSONArray array) {
        JSONObject jsonObject = new JSONObject();
        try {
            // A null array leaves the object empty rather than null, so callers can add further
            // keys without a null check.
            if (array != null) {
                jsonObject.put("ad", array);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Sends the style to the receiver and also returns it. The callback does not read the result
     * status, so the subtitle-casted state and the ad-state notification follow any outcome of the
     * request.
     */
    public static TextTrackStyle setTextTrackStyle(final RemoteMediaClient remoteMediaClient) {
        TextTrackStyle textTrackStyle = getTextTrackStyle();
        remoteMediaClient.setTextTrackStyle(textTrackStyle)
                .setResultCallback(new ResultCallback<RemoteMediaClient.MediaChannelResult>() {
                    @Override
                    public void onResult(RemoteMediaClient.MediaChannelResult mediaResult) {
                        ChromeCastCastState.setState(ChromeCastCastState.STATE_SUBTITLE_CASTED);
                        ChromeCastUtils.adStateChanged(ChromeCastUtils.isAd());
                    }
                });
        return textTrackStyle;
    }


    /**
     * Subtitles are drawn at 1.3 times the default size in white with a black outline. The
     * background is half-transparent black (#80000000 is ARGB with alpha 0x80), in Noto Sans with
     * generic sans-serif as the fallback.
     */
    private static TextTrackStyle getTextTrackStyle() {
        TextTrackStyle textTrackStyle = new TextTrackStyle();
        textTrackStyle.setFontScale(1.3f);
        textTrackStyle.setForegroundColor(Color.parseColor("#ffffff"));
        textTrackStyle.setBackgroundColor(Color.parseColor("#80000000"));
        textTrackStyle.setEdgeColor(Color.parseColor("#000000"));
        textTrackStyle.setEdgeType(TextTrackStyle.EDGE_TYPE_OUTLINE);
        textTrackStyle.setFontFamily("Noto Sans");
        textTrackStyle.setFontGenericFamily(TextTrackStyle.FONT_FAMILY_SANS_SERIF);
        return textTrackStyle;
    }

    /**
     * When any tracks are present, returns id 0, the first subtitle track built by this class.
     * With no tracks it returns an empty array, so no text track is activated.
     */
    public static long[] getDefaultSubs(MediaInfo mediaInfo) {
        if (ListUtils2.isEmpty(mediaInfo.getMediaTracks())) {
            return new long[0];
        }
        return new long[]{0};
    }

    public static long[] getDefaultSubs(MediaInfo mediaInfo, int index) {
        List<MediaTrack> mediaTracks = mediaInfo.getMediaTracks();
        // The index is used directly as the track id, which matches ids assigned by position. With
        // three tracks, index 2 gives {2}, while index 3 or -1 gives {}.
        if (ListUtils2.isEmpty(mediaTracks) || index < 0 || index >= mediaTracks.size()) {
            return new long[0];
        }
        return new long[]{index};
    }

    private static void putDrmIfNeeded(boolean isOffline, final JSONObject jsonObject) {
        boolean isDrm;
        // is_drm is written in every case, but the drm object with authorization and license_url
        // is added only when it is true.
        if (isOffline) {
            isDrm = ResolutionPaths.INSTANCE.isDrm;
        } else {
            isDrm = VideoSourceManager.INSTANCE.isDrm;
        }
        JsonUtils2.put(jsonObject, "is_drm", isDrm);
        if (isDrm) {
            JSONObject drmJsonObject = new JSONObject();
            String authorization;
            String license_url;
            if (isOffline) {
                authorization = ResolutionPaths.INSTANCE.authorization;
                license_url = ResolutionPaths.INSTANCE.license_url;
            } else {
                authorization = VideoSourceManager.INSTANCE.authorization;
                license_url = VideoSourceManager.INSTANCE.license_url;
            }
            JsonUtils2.put(drmJsonObject, "authorization", authorization);
            JsonUtils2.put(drmJsonObject, "license_url", license_url);
            JsonUtils2.put(jsonObject, "drm", drmJsonObject);
        }
    }

    /**
     * Numeric fields are added only when positive, so 0 or a negative value means absent, except
     * productId, which is always written. isMovie is sent only as true, when CastState.isMovie is
     * 1, and is omitted otherwise. The string fields are written unconditionally.
     */
    private static void putProductInfo(JSONObject jsonObject) {
        JSONObject productObj = new JSONObject();
        CastState castState = CastState.INSTANCE;
        JsonUtils2.put(productObj, "productId", castState.productId);
        if (castState.focusId > 0) {
            JsonUtils2.put(productObj, "focusId", castState.focusId);
        }
        if (castState.gridId > 0) {
            JsonUtils2.put(productObj, "gridId", castState.gridId);
        }
        if (castState.isMovie > 0) {
            JsonUtils2.put(productObj, "isMovie", castState.isMovie == 1);
        }
        if (castState.areaId > 0) {
            JsonUtils2.put(productObj, "areaId", castState.areaId);
        }
        if (castState.languageId > 0) {
            JsonUtils2.put(productObj, "languageId", castState.languageId);
        }
        if (castState.userLevel > 0) {
            JsonUtils2.put(productObj, "userLevel", castState.userLevel);
        }
        if (castState.seriesId > 0) {
            JsonUtils2.put(productObj, "seriesId", castState.seriesId);
        }
        JsonUtils2.put(productObj, "seriesName", castState.seriesName);
        if (castState.categoryId > 0) {
            JsonUtils2.put(productObj, "categoryId", castState.categoryId);
        }
        JsonUtils2.put(productObj, "title", castState.castTitle);
        JsonUtils2.put(productObj, "subtitle", castState.castNum);
        JsonUtils2.put(productObj, "image", castState.imageUrl);
        JsonUtils2.put(productObj, "categoryName", castState.categoryName);
        JsonUtils2.put(jsonObject, "productInfo", productObj);
    }

    /**
     * Builds the trackingInfo block. languageFlagId is included only for a positive CastState
     * languageId, and the user fields come from UserUtils and BaseApplication's user info. The
     * billing partner is the first partner's display name, or "" when the partner list is null or
     * empty.
     */
    private static void putTrackingInfo(JSONObject jsonObject) {
        JSONObject uevStartObj = new JSONObject();
        int languageId = CastState.INSTANCE.languageId;
        if (languageId > 0) {
            JsonUtils2.put(uevStartObj, "languageFlagId", languageId);
        }
        JsonUtils2.put(uevStartObj, "userId", UserUtils.getUserId());
        JsonUtils2.put(uevStartObj, "userType", BaseApplication.getUserInfo().getUserLevel());
        JsonUtils2.put(uevStartObj, "accountType", BaseApplication.getUserInfo().getUserType());
        JsonUtils2.put(uevStartObj, "subsPlanName", BaseApplication.getUserInfo().getPlanName());
        String subsBillingPartner = "";
        final List<GetStatusInfo.Plan.Partner> partners = BaseApplication.partnerList;
        if (partners != null && !partners.isEmpty()) {
            subsBillingPartner = partners.get(0).displayPartnerName;
        }
        JsonUtils2.put(uevStartObj, "subsBillingPartner", subsBillingPartner);
        JsonUtils2.put(jsonObject, "trackingInfo", uevStartObj);
    }

}
