/*
 * Holds the state of the video-on-demand page in one shared enum instance. setData copies the
 * current product and series from a DemandPageInfo response into public fields and into
 * ContentWindowState. It then builds the ad, info-line, overlay and L-shape ad lists from that
 * data. setProductList trims, sorts and scans the episode list to find the latest episode, the
 * episode count and the next episode, which it writes to NextEpisodeState. setProductList reads
 * productId and isMovie, so setData has to run first; the built lists grow with each setData call,
 * and reSet empties them and also resets ContentWindowState.
 */
package unnamed;

import android.text.TextUtils;

import com.dratatix.tv.lib.domain.DemandPageInfo;
import com.dratatix.tv.lib.domain.Ott;
import com.dratatix.tv.lib.domain.controller.AdInfo;
import com.dratatix.tv.lib.domain.controller.InfoLine;
import com.dratatix.tv.lib.domain.controller.LShapeAdInfo;
import com.dratatix.tv.lib.domain.controller.OverlayInfo;
import com.dratatix.tv.lib.domain.download.Product_Info;
import com.obmemex.media.data.tracking.client.viu.Screen;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Object: Saving VOD page data in memory
 */

public enum DemandContentHolder {

    /**
     * The single instance, whose public fields are read and written directly by other code and
     * keep their values until reSet runs.
     */
    INSTANCE;

    /**
     * Set by setData from data.current_product, and null when the response or its data is missing.
     */
    public DemandPageInfo.Data.CurrentProduct currentProduct;
    public List<DemandPageInfo.Data.CurrentProduct.Focus> focusList;
    /**
     * These two flags are set by callers and are only read by isDataLoadAll; reSet puts both back
     * to false.
     */
    public boolean hasRequestRecommendation = false;
    public boolean hasRequestDemand = false;
    public List<DemandPageInfo.Data.DemandSuggestProduct> recommendationList;
    /**
     * Filled by initFocusAdInfo and never reassigned, so the list object stays the same and reSet
     * clears it in place.
     */
    public List<AdInfo> adInfoList = new ArrayList<>();
    public String cpLogoUrl;//cp logo 的地址
    //Whether it is a movie
    public boolean isMovie = false;
    public boolean productAllowChromeCast = false;
    public boolean allowDownload = false;
    /**
     * Several number fields here use -1 to mean "not loaded"; setData and reSet both follow that
     * convention.
     */
    public long scheduleStartTime = -1;

    public DemandPageInfo.Data.Series series;
    public String description = "";
    public long timeDuration = -1;
    public long offlineTime = -1;
    public int total_episodes = -1;
    /**
     * series_total_episodes comes from series.product_total, while total_episodes is worked out by
     * setProductList from the first sorted product.
     */
    public int series_total_episodes = -1;
    public int latest_product_id = -1;
    public String ccsProductId;
    public String shareUrl;
    public String drm;
    public List<DemandPageInfo.Data.Series.Product> productList;
    public String seriesName;
    public String imageUrl;
    public String landscapeImageUrl;
    public String imageSeriesUrl;
    public int playProductNum;
    public int seriesId;
    public int productId;
    //tag
    public String categoryName;
    public int categoryId;

    public List<Ott.Subtitle> subtitleList;
    public List<Ott.Ad> adList;
    public Ott.VmapAd vmapAd;
    public List<DemandPageInfo.Data.Series.SeriesTag> seriesTagList;
    public int skip_type = 0;

    public long skip_start_time = -1;
    public long skip_end_time = -1;
    public long skipRecapStartTime = -1;
    public long skipRecapEndTime = -1;
    public long skipOutroStartTime = -1;

    public String censorship_ads_mp4_url;
    public boolean isShowCensorshipAds = false;

    public List<OverlayInfo> overlayInfoList = new ArrayList<>();

    /**
     * Raw overlay entries from the current product; initOverlay filters them and converts the
     * valid ones into overlayInfoList.
     */
    private List<DemandPageInfo.Data.CurrentProduct.Overlay> overlayList;

    public ArrayList<LShapeAdInfo> lShapeAdInfoList = new ArrayList<>();
    /**
     * Raw L-shape ad entries; initLShapeAd converts those that have an adtag into
     * lShapeAdInfoList.
     */
    private List<DemandPageInfo.Data.CurrentProduct.LShapeAd> lShapeAdList;

    public static int compareProductNumber(DemandPageInfo.Data.Series.Product s1, DemandPageInfo.Data.Series.Product s2) {
        return compareByNumber(s1, s2);
    }


    /**
     * A product whose number ValueUtils.toInt makes negative is placed after the other product;
     * otherwise the larger number comes first, so 12 sorts before 11.
     */
    private static int compareByNumber(DemandPageInfo.Data.Series.Product s1, DemandPageInfo.Data.Series.Product s2) {
        if (ValueUtils.toInt(s2.number) < 0) return -1;
        if (ValueUtils.toInt(s1.number) < 0) return 1;
        return s2.number.compareTo(s1.number);
    }

    /**
     * 清除实体
     */
    public void reSet() {
        // The shared ContentWindowState is reset first because setData and initInfoLine write into
        // it as well. The lists below are cleared rather than replaced, so any reference taken
        // earlier sees the emptied list.
        ContentWindowState.INSTANCE.reSet();
        focusList = null;
        productId = -1;
        ccsProductId = null;
        shareUrl = null;
        productList = null;
        seriesName = null;
        imageUrl = null;
        landscapeImageUrl = null;
        imageSeriesUrl = null;
        playProductNum = -1;
        seriesId = -1;
        categoryName = null;
        categoryId = -1;
        subtitleList = null;
        adList = null;
        vmapAd = null;
        seriesTagList = null;

        series = null;
        currentProduct = null;
        hasRequestRecommendation = false;
        hasRequestDemand = false;
        recommendationList = null;
        adInfoList.clear();
        cpLogoUrl = null;
        isMovie = false;
        productAllowChromeCast = false;
        allowDownload = false;
        scheduleStartTime = -1;


        description = "";
        timeDuration = -1;
        offlineTime = -1;
        drm = null;
        total_episodes = -1;
        series_total_episodes = -1;
        latest_product_id = -1;
        skip_type = 0;
        skip_start_time = -1;
        skip_end_time = -1;
        skipRecapStartTime = -1;
        skipRecapEndTime = -1;
        skipOutroStartTime = -1;
        censorship_ads_mp4_url = null;
        isShowCensorshipAds = false;

        overlayList = null;
        overlayInfoList.clear();

        lShapeAdList = null;
        lShapeAdInfoList.clear();
    }

    public void setData(DemandPageInfo demandPageInfo) {
        // A null response or null data leaves currentProduct and series null and skips both
        // blocks. In that case subtitleList keeps its earlier value and is still handed to
        // SubtitleManager.
        DemandPageInfo.Data data = demandPageInfo == null ? null : demandPageInfo.data;
        currentProduct = data == null ? null : data.current_product;

        if (currentProduct != null) {
            adList = currentProduct.ad;
            vmapAd = currentProduct.vmap_ad;

            // When ads are not to be shown, both ad sources are dropped before anything below
            // reads them.
            if (!UserUtils.isShowAds()) {
                adList = null;
                vmapAd = null;
            }

            //if vmapAd is enabled, local ads are cleared
            if (vmapAd != null && vmapAd.enabled != null && vmapAd.enabled == 1 && ListUtils2.isNotEmpty(adList)) {
                adList.clear();
            }
            focusList = currentProduct.focus;
            overlayList = currentProduct.overlay;
            lShapeAdList = currentProduct.l_shape_ad;
            // The focus list is sorted in place with FocusStartTimeComparator before initInfoLine
            // walks it, so info lines reach ContentWindowState in that order.
            if (!ListUtils2.isEmpty(focusList)) {
                Collections.sort(focusList, new FocusStartTimeComparator());
            }

            ccsProductId = currentProduct.ccs_product_id;
            shareUrl = currentProduct.share_url;
            productId = ValueUtils.toInt(currentProduct.product_id);
            // A finished download of this episode plays instead of its stream.
            VideoSourceManager.INSTANCE.downloadVideoId = productId;
            seriesId = ValueUtils.toInt(currentProduct.series_id);
            subtitleList = currentProduct.subtitle;
            description = currentProduct.description;
            offlineTime = ValueUtils.toLong(currentProduct.offline_time);

            // A missing or non-numeric time_duration makes parsing fail and leaves -1. A parsed
            // value is scaled by 1000, so "90" becomes 90000.
            long timeDuration = -1;
            try {
                timeDuration = Long.parseLong(currentProduct.time_duration);
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.timeDuration = timeDuration * 1000L;

            isMovie = ValueUtils.toInt(currentProduct.is_movie) == 1;
            productAllowChromeCast = ValueUtils.toInt(currentProduct.allow_chromecast_play_big_screen) == 1;
            ContentWindowState.INSTANCE.isParentalLockLimited = ValueUtils.toInt(currentProduct.is_parental_lock_limited) == 1;
            ContentWindowState.INSTANCE.isParentalLockCompulsory = ValueUtils.toInt(currentProduct.is_parental_lock_compulsory) == 1;

            ContentWindowState.INSTANCE.campaignName = currentProduct.campaign_name;
            // The chained assignment stores the same episode number in ContentWindowState.num and
            // in playProductNum.
            ContentWindowState.INSTANCE.num = playProductNum = ValueUtils.toInt(currentProduct.number);
            // For a movie, both image fields take the series portrait cover. For an episode,
            // imageUrl takes the episode landscape cover and imageSeriesUrl takes the series
            // landscape cover.
            imageUrl = isMovie ? currentProduct.series_cover_portrait_image_url : currentProduct.cover_landscape_image_url;
            imageSeriesUrl = isMovie ? currentProduct.series_cover_portrait_image_url : currentProduct.series_cover_landscape_image_url;
            landscapeImageUrl = currentProduct.cover_landscape_image_url;

            allowDownload = ValueUtils.toInt(currentProduct.allow_download) == 1;

            scheduleStartTime = ValueUtils.toLong(currentProduct.schedule_start_time);
            drm = currentProduct.drm;

            ContentWindowState.INSTANCE.isFreeToPremium = currentProduct.is_free_premium_time == 1;
            ContentWindowState.INSTANCE.premiumTime = ValueUtils.toLong(currentProduct.premium_time);

            ContentWindowState.INSTANCE.hasContentWindow = currentProduct.has_content_window;
            ContentWindowState.INSTANCE.isMovie = ValueUtils.toInt(currentProduct.is_movie) == 1;
            ContentWindowState.INSTANCE.userLevel = ValueUtils.toInt(currentProduct.user_level);
            ContentWindowState.INSTANCE.freeTime = ValueUtils.toLong(currentProduct.free_time);

            ContentWindowState.INSTANCE.classification = currentProduct.classification;
            ContentWindowState.INSTANCE.classification_url = currentProduct.classification_url;
            ContentWindowState.INSTANCE.content_advisory = currentProduct.content_advisory;

            // duration_start is scaled by 1000 before being handed over, in the same way as the
            // time fields below.
            ContentWindowState.INSTANCE.setVipOnlyStartPositionFromNet(ValueUtils.toLong(currentProduct.duration_start) * 1000L);

            // These steps must run after adList, focusList, overlayList and lShapeAdList are
            // assigned above, because each helper reads one of those fields instead of the
            // response.
            initFocusAdInfo(demandPageInfo);

            initInfoLine(demandPageInfo);//处理infoline 数据
            initOverlay(demandPageInfo);//处理overlay 数据
            initLShapeAd();//处理l-shape广告 数据

            // A null skip mark counts as 0, and each value is scaled by 1000; for example, a
            // skip_intro_end_time of 85 gives 85000.
            skip_start_time = (currentProduct.skip_intro_start_time == null ? 0 : currentProduct.skip_intro_start_time) * 1000L;
            skip_end_time = (currentProduct.skip_intro_end_time == null ? 0 : currentProduct.skip_intro_end_time) * 1000L;
            skipRecapStartTime = (currentProduct.skip_recap_start_time == null ? 0 : currentProduct.skip_recap_start_time) * 1000L;
            skipRecapEndTime = (currentProduct.skip_recap_end_time == null ? 0 : currentProduct.skip_recap_end_time) * 1000L;
            skipOutroStartTime = (currentProduct.skip_outro_start_time == null ? 0 : currentProduct.skip_outro_start_time) * 1000L;
            censorship_ads_mp4_url = currentProduct.censorship_ads_mp4_url;
        }
        //Set List<Subtitle> to the player-related classes
        SubtitleManager.INSTANCE.setSubtitle(subtitleList);

        // The series part is read independently of current_product, so series fields can load even
        // when currentProduct is null.
        series = data == null ? null : data.series;

        if (series != null) {
            seriesTagList = series.series_tag;

            seriesName = series.name;
            ContentWindowState.INSTANCE.episodeName = seriesName;
            // Watermark flags are true only when the string is exactly "1"; any other value,
            // including null, gives false.
            ContentWindowState.INSTANCE.hasWatermark = StringUtils2.isEqual(series.is_watermark, "1");
            ContentWindowState.INSTANCE.isWatermarkLeft = StringUtils2.isEqual(series.watermark_position, "1");
            ContentWindowState.INSTANCE.watermarkUrl = series.watermark_url;
            ContentWindowState.INSTANCE.episodeName = seriesName;
            categoryName = series.category_name;
            categoryId = ValueUtils.toInt(series.category_id);
            ContentWindowState.INSTANCE.categoryOttCate = series.ott_cate;
            cpLogoUrl = series.cp_logo_url;
            series_total_episodes = ValueUtils.toInt(series.product_total);
        }
    }

    /**
     * Valid overlays are appended, so overlayInfoList keeps entries from earlier calls until
     * reSet. The result is sorted by start time, and only when the raw list is non-empty.
     */
    private void initOverlay(DemandPageInfo demandPageInfo) {
        if (!ListUtils2.isEmpty(overlayList)) {
            for (int i = 0; i < overlayList.size(); i++) {
                DemandPageInfo.Data.CurrentProduct.Overlay overlay = overlayList.get(i);
                if (!isOverlayValid(demandPageInfo, overlay)) continue;
                OverlayInfo infoLine = new OverlayInfo();
                infoLine.overlayId = overlay.product_overlay_id;
                infoLine.title = overlay.campaign_name;
                infoLine.startTime = overlay.display_start != null ? overlay.display_start : 0;

                // A missing duration defaults to 15. For example, display_start 120 with no
                // duration gives endTime 135.
                infoLine.timeDuration = overlay.duration_time != null ? overlay.duration_time : 15;

                infoLine.endTime = infoLine.startTime + infoLine.timeDuration;

                infoLine.image_url = overlay.image_url;
                infoLine.land_url = overlay.land_url;
                overlayInfoList.add(infoLine);
            }

            if (!ListUtils2.isEmpty(overlayInfoList)) {
                Collections.sort(overlayInfoList, new OverlayStartTimeComparator());
            }
        }
    }

    /**
     * Checks schedule control, user level, platform, schedule window, type and image of the overlay
     */
    private boolean isOverlayValid(DemandPageInfo demandPageInfo, DemandPageInfo.Data.CurrentProduct.Overlay overlay) {

        // The null checks on demandPageInfo and server come before the time comparisons, so
        // short-circuit evaluation never reads server.time from a null. The time window is
        // inclusive at both ends.
        if (overlay == null
                || overlay.schedule_control == null || !(overlay.schedule_control == 1)
                || !overlay.user_level.contains(SubscriptionTier.getUserType())
                || (!(DeviceUtils.isPhone() && overlay.platform.contains("phone")) && !(DeviceUtils.isPad() && overlay.platform.contains("pad")))
                || demandPageInfo == null
                || demandPageInfo.server == null
                || overlay.schedule_start_time > demandPageInfo.server.time
                || overlay.schedule_end_time < demandPageInfo.server.time
                || overlay.type != 1
                || TextUtils.isEmpty(overlay.image_url)) {
            return false;
        }

        return true;
    }

    /**
     * init l_shape ad
     */
    private void initLShapeAd() {
        if (!ListUtils2.isEmpty(lShapeAdList)) {
            for (DemandPageInfo.Data.CurrentProduct.LShapeAd lShapeAd : lShapeAdList) {
                // Entries without an adtag are skipped because adtag becomes the ad unit.
                if (lShapeAd == null || TextUtils.isEmpty(lShapeAd.adtag)) continue;
                LShapeAdInfo lShapeAdInfo = new LShapeAdInfo();

                lShapeAdInfo.setAdStartTime(lShapeAd.cuepoint != null ? lShapeAd.cuepoint : 0);
                // The defaults are a cuepoint of 0 and a duration of 15; a cuepoint of 30 with a
                // duration of 15 gives an end of 45.
                lShapeAdInfo.setTimeDuration(lShapeAd.duration != null ? lShapeAd.duration : 15);
                int adStartTime = lShapeAdInfo.getAdStartTime();
                lShapeAdInfo.setAdEndTime(adStartTime + lShapeAdInfo.getTimeDuration());
                lShapeAdInfo.setAdUnit(lShapeAd.adtag);

                lShapeAdInfoList.add(lShapeAdInfo);
            }

            if (!ListUtils2.isEmpty(lShapeAdInfoList)) {
                Collections.sort(lShapeAdInfoList, new LShapeAdStartTimeComparator());
            }
        }
    }

    /**
     * Set the list of videos
     */
    public void setProductList(DemandPageInfo demandPageInfo) {
        DemandPageInfo.Data data = demandPageInfo == null ? null : demandPageInfo.data;
        // The response list is edited and sorted in place, not copied.
        productList = data == null ? null : data.product_list;
        if (!ListUtils2.isEmpty(productList)) {
            // Products with a null product_id are first collected and then removed after the loop,
            // so the list is not changed while its indices are being walked.
            ArrayList<DemandPageInfo.Data.Series.Product> delList = new ArrayList<>();
            for (int i = 0; i < productList.size(); i++) {
                if (productList.get(i).product_id == null)
                    delList.add(productList.get(i));
            }
            if (ListUtils2.isNotEmpty(delList)) {
                productList.removeAll(delList);
            }
            ProductComparator productComparator = new ProductComparator();
            // After the sort, the first element is treated as the latest product.
            Collections.sort(productList, productComparator);
            if (ListUtils2.isNotEmpty(productList) && productList.get(0).number != null) {
                DemandPageInfo.Data.Series.Product product = productList.get(0);
                latest_product_id = product.product_id;

                // If the first product's released_product_total equals the series total, the
                // series total is used; otherwise its own number is used. For example, with 16
                // released of 16, the count is 16; with 8 released of 16 and number 8, the count
                // is 8.
                if (product.released_product_total != null && product.number != null && series != null && series.product_total != null) {
                    if (product.released_product_total.equals(series.product_total)) {
                        total_episodes = series.product_total;
                    } else {
                        total_episodes = product.number;
                    }
                } else if (product.number != null) {
                    total_episodes = product.number;
                }
            }
        }

        // The next-episode state is cleared on every call, so a value from an earlier page is not
        // kept when no match is found.
        NextEpisodeState.INSTANCE.id = -1;
        NextEpisodeState.INSTANCE.epNum = null;

        // The next episode is the entry just before the current product in the sorted list. It
        // needs productId and isMovie from setData, and movies never get one.
        if (ListUtils2.isNotEmpty(productList) && productId != -1) {
            for (int i = 0; i < productList.size(); i++) {
                DemandPageInfo.Data.Series.Product product = productList.get(i);

                if (product != null && ValueUtils.toInt(product.product_id) != -1 && product.product_id == productId) {
                    if (i > 0
                            && productList.get(i - 1) != null) {
                        if (!isMovie) {
                            NextEpisodeState.INSTANCE.id = ValueUtils.toInt(productList.get(i - 1).product_id);
                            NextEpisodeState.INSTANCE.epNum = productList.get(i - 1).number;
                        }
                    }
                }
            }
        }
    }

    /**
     * Check the data loading progress of the page. If both requested data are returned, return true
     */
    public boolean isDataLoadAll() {
        // Both flags are set outside this class once each request returns.
        return hasRequestDemand && hasRequestRecommendation;
    }

    /**
     * Returns whether recommendation data is present
     */
    public boolean hasRecommendationData() {
        return !ListUtils2.isEmpty(recommendationList);
    }

    /**
     * Tracks the bookmark event
     */
    public void gaBookmark() {
        // Values are read from the shared instance; the numbers are passed through
        // TrackingDimensions2.formatDimensionValue before sending.
        String title = INSTANCE.seriesName;
        int productId = INSTANCE.productId;
        int number = INSTANCE.playProductNum;
        String imageUrl = INSTANCE.imageUrl;
        int userLevel = ContentWindowState.INSTANCE.getRealUserLevel();

        TrackingDimensions2.createEventFacade().event_videoBookmark(Screen.DOWNLOAD_AND_BOOKMARK_POPUP, title, TrackingDimensions2.formatDimensionValue(productId), TrackingDimensions2.formatDimensionValue(number), imageUrl, TrackingDimensions2.formatDimensionValue(userLevel));
    }

    /**
     * Tracks the download event
     */
    public void gaDownLoad() {
        Product_Info productInfo = getProductInfo();
        // The download event carries the whole Product_Info from getProductInfo, serialized as
        // JSON.
        TrackingDimensions2.createEventFacade().event_videoDownload(Screen.DOWNLOAD_AND_BOOKMARK_POPUP, ProductJsonMapper.toJson(productInfo));
    }


    /**
     * Returns whether the drm is a Standard drm
     */
    public boolean isDrm() {
        // Null or empty drm gives false; otherwise the check is a case-insensitive match on
        // "Standard".
        return !TextUtils.isEmpty(drm) &&
                drm.equalsIgnoreCase("Standard");
    }

    /**
     * Whether the content goes offline within 30 days
     */
    public boolean isOfflineIn30Days() {
        // The offline time minus the current time is divided by 60, 60 and 24 with integer steps.
        // A difference of 2592000 gives 30 and returns true, while 2678400 gives 31 and returns
        // false. A zero or negative difference also returns true.
        return (offlineTime - BaseApplication.getCurrentTime()) / 60 / 60 / 24 <= 30;
    }

    public String getFocusName(DemandPageInfo.Data.CurrentProduct.Focus focus) {
        if (focus == null) {
            return null;
        }

        return focus.name;
    }

    public void gaBookmark(String deviceType) {
        TrackingEvents.trackVideoBookmark(
                INSTANCE.seriesName
                , INSTANCE.imageUrl
                , INSTANCE.productId
                , INSTANCE.playProductNum
                , ContentWindowState.INSTANCE.getRealUserLevel()
                , deviceType
        );
    }

    /**
     * Returns -1 for a null ad; otherwise ValueUtils.toInt of its start_time.
     */
    public int getStartTime(Ott.Ad ad) {
        if (ad == null) {
            return -1;
        }

        return ValueUtils.toInt(ad.start_time);
    }

    public void gaDownLoad(String type) {
        TrackingEvents.trackVideoDownload(Screen.VIDEO_PLAYER, type, getProductInfo());
    }

    /**
     * When productId is -1, as after reSet, an empty Product_Info is returned with nothing set.
     */
    public Product_Info getProductInfo() {
        Product_Info product_info = new Product_Info();
        if (productId != -1) {
            // The record id is StringUtils.hash of the product id written as a string.
            product_info.set_id(StringUtils.hash(productId + ""));
            product_info.setProduct_id(productId);
            product_info.setSeries_id(seriesId);
            product_info.setProduct_name(seriesName);
            product_info.setCategory_id(categoryId);
            product_info.setProduct_tag(categoryName);
            product_info.setImage_url(imageUrl);
            product_info.setProduct_number(isMovie ? -1 : playProductNum);//-1 = movie
            product_info.setUser_level(ContentWindowState.INSTANCE.getRealUserLevel());

            // Series and current-product fields are added only when those objects were loaded, so
            // either group may stay unset.
            if (series != null) {
                product_info.setContent_language(series.language);
                product_info.setContent_cp(series.cp_name);
                product_info.setContent_genre(series.genre);
            }

            if (currentProduct != null) {
                product_info.setContent_drm(currentProduct.drm);
                product_info.setContent_sub_genre(currentProduct.subgenre);
                product_info.setContent_type(currentProduct.contenttype);

                product_info.setParental_lock(currentProduct.is_parental_lock_limited);
                product_info.setParentalLock_compulsory(currentProduct.is_parental_lock_compulsory);
            }
        }

        return product_info;
    }

    /**
     * Returns -1 for a null focus, which initInfoLine treats as invalid.
     */
    public int getTimeDuration(DemandPageInfo.Data.CurrentProduct.Focus focus) {
        if (focus == null) {
            return -1;
        }

        return ValueUtils.toInt(focus.time_duration);
    }


    public int getStartTime(DemandPageInfo.Data.CurrentProduct.Focus focus) {
        if (focus == null) {
            return -1;
        }

        return ValueUtils.toInt(focus.start_time);
    }


    /**
     * Replaces the stored subtitles and pushes them to SubtitleManager, in the same way setData
     * does.
     */
    public void initSubtitle(List<Ott.Subtitle> subtitleList) {
        this.subtitleList = subtitleList;
        SubtitleManager.INSTANCE.setSubtitle(subtitleList);
    }

    /**
     * init infoLine
     */
    private void initInfoLine(DemandPageInfo demandPageInfo) {
        if (!ListUtils2.isEmpty(focusList)) {
            for (int i = 0; i < focusList.size(); i++) {
                DemandPageInfo.Data.CurrentProduct.Focus focus = focusList.get(i);
                if (!isFocusValid(demandPageInfo, focus)) {
                    continue;
                }

                int startTime = getStartTime(focus);
                int timeDuration = getTimeDuration(focus);
                String name = getFocusName(focus);

                // A focus is also skipped when its start or duration is negative, or when its name
                // is empty.
                if (startTime < 0
                        || timeDuration < 0
                        || StringUtils2.isEmpty(name)) {
                    continue;
                }

                InfoLine infoLine = new InfoLine();

                infoLine.startTime = getStartTime(focus);
                infoLine.timeDuration = getTimeDuration(focus);
                // The end time is start plus duration; for example, a start of 60 with a duration
                // of 10 ends at 70.
                infoLine.end = startTime + timeDuration;
                infoLine.name = getFocusName(focus);
                infoLine.imageUrl = focus.cover_image_url;
                infoLine.contentText = focus.popup_content_text;
                infoLine.shareUrl = focus.share_url;
                infoLine.focusId = ValueUtils.toInt(focus.product_focus_id);

                // is_ad equal to 1 marks an ad. Each auto-show flag is true only for the string
                // "1".
                int isAd = ValueUtils.toInt(focus.is_ad);
                infoLine.isAd = isAd == 1;
                infoLine.adTag = focus.ad_tag;
                infoLine.adLink = focus.ad_link;
                infoLine.adAutoShowOfAnonymousUser = "1".equals(focus.ad_auto_show_anonymous_user);
                infoLine.adAutoShowOfFreeUser = "1".equals(focus.ad_auto_show_free_user);
                infoLine.adAutoShowOfPremiumUser = "1".equals(focus.ad_auto_show_premium_user);
                if (!infoLine.isAd
                        || infoLine.canAutoShowOfSelf()) {
                    //不是广告，或者广告且可以显示就可以加到contentWindow
                    ContentWindowState.INSTANCE.addInfoLine(infoLine);
                }
            }
        }
    }

    /**
     * vmap广告和lShape广告时间段冲突
     *
     * @param times
     */
    public void vmapAndLShapeConflict(List<Float> times) {

        // Matches are collected first and removed after both loops. An ad hit by several times is
        // added more than once, and removeAll drops it all the same.
        List<LShapeAdInfo> list = new ArrayList<>();

        if (ListUtils2.isNotEmpty(times) && ListUtils2.isNotEmpty(lShapeAdInfoList)) {
            for (int i = 0; i < times.size(); i++) {
                for (int j = 0; j < lShapeAdInfoList.size(); j++) {
                    // The window is inclusive: an ad with start 30 and end 45 is removed for a
                    // time of 40.0 and also for 45.0.
                    if (times.get(i) >= lShapeAdInfoList.get(j).getAdStartTime() && times.get(i) <= lShapeAdInfoList.get(j).getAdEndTime()) {
                        list.add(lShapeAdInfoList.get(j));
                    }
                }
            }

            if (ListUtils2.isNotEmpty(list)) {
                lShapeAdInfoList.removeAll(list);
            }
        }
    }

    /**
     * A focus is valid if it is no ad, or an ad whose schedule covers the server time
     */
    private boolean isFocusValid(DemandPageInfo demandPageInfo, DemandPageInfo.Data.CurrentProduct.Focus focus) {
        if (focus == null) {
            return false;
        }
        // An is_ad value other than 0 or 1 falls through and returns false. Ad schedules are
        // compared to the server time inclusively at both ends.
        if (focus.is_ad == 1) {
            if (demandPageInfo != null
                    && demandPageInfo.server != null
                    && focus.ad_schedule_start_time <= demandPageInfo.server.time
                    && focus.ad_schedule_end_time >= demandPageInfo.server.time) {
                return true;
            }
        } else if (focus.is_ad == 0) {
            return true;
        }

        return false;
    }

    /**
     * Process the data of the adlist
     */
    private void initFocusAdInfo(DemandPageInfo demandPageInfo) {
        // adList has already passed the show-ads and VMAP filtering in setData, so this method
        // sees only ads still allowed.
        if (ListUtils2.isEmpty(INSTANCE.adList)) {
            return;
        }

        for (Ott.Ad ad : INSTANCE.adList) {
            // Ads with a missing or non-positive start time are skipped, so an ad at time 0 never
            // becomes an AdInfo.
            if (ad == null || ad.start_time == null || ad.start_time <= 0) {
                continue;
            }

            float startTime = INSTANCE.getStartTime(ad);
            if (startTime == -1) {
                continue;
            }


            // Each accepted ad is appended with its start time as a float and its code_list, so
            // adInfoList follows adList order.
            AdInfo adInfo = new AdInfo(startTime, ad.code_list);

            adInfoList.add(adInfo);
        }
    }


}
