/*
 * Takes one product from a download request to a queued download task. prepareDownload runs on the
 * "DownloadDB" executor and writes the user's User_Product row, plus a Product_Info row when the
 * product is new. It then calls initDownloadProductInfo, which runs on a shared pool. That method
 * fetches product and playback data from the server, picks a resolution, checks the size against
 * free storage and writes the results back. It ends by calling startDownloadTask, which queues,
 * re-initialises or deletes a product depending on its stored state and on whether the user owns
 * it. Every outcome is reported through notifyDownloadStateChanged to the shared
 * DownloadCallbackManager.
 */
package unnamed;

import android.os.StatFs;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.DbException;
import com.dratatix.tv.lib.domain.DownloadProductInfo;
import com.dratatix.tv.lib.domain.download.DownloadInfo;
import com.dratatix.tv.lib.domain.download.Download_Censorship_Ad;
import com.dratatix.tv.lib.domain.download.Product_Info;
import com.dratatix.tv.lib.domain.download.User_Product;
import com.obmemex.media.data.tracking.client.viu.Screen;
import com.gallelio.pad.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An enum with a single constant, so there is exactly one manager per process and its constructor
 * runs once, when the enum class is first used.
 */
public enum ProductDownloadManager {
    INSTANCE;

    private final static String Tag="DownloadManager";
    //mp4 下载状态
    public final static int STATE_NONE=0;
    /**
     * These values are stored in Product_Info download_state. startDownloadTask treats WAITING,
     * DOWNLOADING and PAUSED as resumable, and NONE, ERROR and OVER_TIME as needing a fresh init.
     */
    public final static int STATE_WAITING=1;
    public final static int STATE_DOWNLOADING =2;
    public final static int STATE_PAUSED=3;
    public final static int STATE_DOWNLOADED=4;
    public final static int STATE_ERROR=5;
    public final static int STATE_OVER_TIME = 6;
    /**
     * EXPIRED stands apart from the 0 to 6 run. prepareDownload re-adds a product in this state
     * the same way it does for ERROR and OVER_TIME. startDownloadTask leaves it untouched, as it
     * does DOWNLOADED.
     */
    public final static int STATE_EXPIRED = 999;
    /**
     * Created once when the class initialises. Every query in this class goes through it except
     * the censorship-ad lookup, which builds its own helper.
     */
    private final static DatabaseHelper dbUtils = DbFactory.create();
    /**
     * Static accessor, so other classes query the same helper this manager writes through.
     */
    public static DatabaseHelper getDbUtils(){
        return dbUtils;
    }

    /**
     * Every state change in this class ends up here, via
     * notifyDownloadStateChangedWithNotification.
     */
    private final DownloadCallbackManager mObserver;

    ProductDownloadManager(){
        mObserver = DownloadCallbackManager.getInstance();
    }


    /**
     * Written only when a privileges error object comes back. Otherwise it keeps whatever code an
     * earlier call stored. The dialog holder posted in the privileges check receives this manager,
     * not the code itself.
     */
    String errorMessageCode="";

    /**
     * The caller returns at once; all work happens on the common pool thread. Each failure sets
     * STATE_ERROR (or state 101 when the user row is missing), notifies observers and stops, so at
     * most one terminal state is reported per failed run. On success the product ends in
     * STATE_WAITING and is handed to startDownloadTask.
     */
    public void initDownloadProductInfo(final Product_Info productInfo){
        // 共用线程池, 首次使用时创建
        EventBus2.PoolProxy commonPool;
        // The check and the creation happen under POOL_LOCK, so two first callers racing here
        // cannot each build a pool. Both end up posting to the same PoolProxy(5, 5).
        synchronized (EventBus2.POOL_LOCK) {
            commonPool = EventBus2.commonPool;
            if (commonPool == null) {
                commonPool = new EventBus2.PoolProxy(5, 5);
                EventBus2.commonPool = commonPool;
            }
        }
        commonPool.post(
                new Runnable() {
                    @Override
                    public void run() {
                        // productInfo is mutated in place throughout. Observers holding the same
                        // object see each setter before the notification for it arrives.
                        final Product_Info product_info = productInfo;
                        product_info.setInit_time(BaseApplication.getServerTimeSeconds());
                        product_info.setDownload_state(ProductDownloadManager.STATE_NONE);
                        // The reset to STATE_NONE is announced before any check. Observers
                        // therefore see the product restart even when the very next check fails
                        // it.
                        notifyDownloadStateChanged(product_info);
                        // When contentAuth equals 2, the download is refused before any network
                        // call is made.
                        if (ProtectedChildPref.contentAuth == 2) {
                            ResourceUtils.showToast(R.string.download_copyright_restricted_toast);
                            product_info.setDownload_state(STATE_ERROR);
                            notifyDownloadStateChanged(product_info);
                            return;
                        }
                        // The save path is the "download" files subdirectory, then "viu", then the
                        // product's _id, with nothing between them. For example, an _id of "abc"
                        // gives the download directory followed by "viuabc".
                        product_info.setSave_path(FileUtils.getFilesSubDir(
                                "download") + "viu" + product_info.get_id());

                        //请求下载产品信息
                        int productId = product_info.product_id;
                        // Language parameters are added to the base URL of the currently selected
                        // server. Switching servers between calls changes where this request goes.
                        String productUrl = AppUrlHelper.buildLanguageUrl(AppUrlHelper.getCurrentServer().getBaseUrl().concat("/api/download/product"), null);
                        DownloadProductInfo protocol = null;
                        try {
                            JSONObject body = new JSONObject();
                            // Builds a JSON body from the user id, the product id, the platform
                            // flag label and a fixed os_flag_id of 2. The body is encoded with
                            // RequestBodyEncoder and sent with postBytesWithAuth.
                            body.put("user_id", BaseApplication.getUserInfo().getUserId());
                            body.put("product_id", productId);
                            body.put("platform_flag_label", BaseApplication.getPlatformFlagLabel());
                            body.put("os_flag_id", 2);
                            String bodyText = body.toString();
                            HttpClientUtils.ResponseWrapper response = HttpClientUtils.postBytesWithAuth(productUrl, RequestBodyEncoder.encode(bodyText).getBytes());
                            RequestBodyEncoder.encode(bodyText);
                            // A null response is only logged to Crashlytics. protocol stays null,
                            // and the final else branch reports a network error.
                            if (response == null) {
                                FirebaseCrashlytics.getInstance().log("DownloadProductProtocol,download/product http result is null");
                            } else {
                                response.getBodyText();
                                String json = response.getBodyText();
                                response.close();
                                try {
                                    DownloadProductInfo parsed = (DownloadProductInfo) JsonUtils3.parseJson(DownloadProductInfo.class, json, null);
                                    // A reply counts as valid only when it parses and its status
                                    // code is exactly 0. Any other code, or a missing status, is
                                    // logged and treated like no reply.
                                    if (parsed != null && parsed.status != null && parsed.status.code.intValue() == 0) {
                                        protocol = parsed;
                                    } else {
                                        FirebaseCrashlytics.getInstance().log("DownloadProductProtocol,parseFromJson ccsInfo is null.");
                                    }
                                } catch (Exception e) {
                                    FirebaseCrashlytics.getInstance().recordException(e);
                                }
                            }
                        } catch (JSONException e) {
                            // body.put only throws for invalid values. In that case protocol is
                            // still null, and the run ends in the network-error branch.
                            e.printStackTrace();
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                        // A successful status with no data block is folded into the failure case,
                        // so the branch below only has to test one condition.
                        if (null != protocol && null == protocol.data) {
                            protocol = null;
                        }


                        //如果请求返回正常
                        if ((null != protocol && null != protocol.data)) {

                            //(1).权限判断
                            if(AppSettings.INSTANCE.vuclip) {
                                // When the response carries no privileges block at all, the check
                                // passes, just as a null allowed value does.
                                DownloadProductInfo.ProductData.Privileges privileges = protocol.data.privileges;
                                if (null != privileges)  {

                                    // allowed is a boxed Boolean, so null counts as permitted.
                                    // Only an explicit false blocks, and only when
                                    // AppSettings.INSTANCE.vuclip is set.
                                    if(privileges.allowed != null && !privileges.allowed ){
                                        if(protocol.data.privileges.errorObject!=null){
                                            errorMessageCode = protocol.data.privileges.errorObject.errorCode;
                                        }

                                        // This code runs on a pool thread, so the privileges
                                        // dialog is posted to the UI thread of an activity that
                                        // getNoNullActivity supplies. The product is then failed
                                        // here without waiting for the dialog.
                                        AppBaseActivity.getNoNullActivity().runOnUiThread(new TaskRunner3(new PrivilegesErrorHandler.PrivilegesDialogHolder(ProductDownloadManager.this), 0));
                                        product_info.setDownload_state(STATE_ERROR);
                                        notifyDownloadStateChanged(product_info);

                                        return;
                                    }

                                }
                            }

                            if (null == protocol.data.product) {
                                ResourceUtils.showToast(R.string.network_error_msg);
                                product_info.setDownload_state(STATE_ERROR);
                                notifyDownloadStateChanged(product_info);
                                return;
                            }

                            if (protocol.data.product.allow_download.intValue() != 1) {
                                ResourceUtils.showToast(R.string.download_copyright_restricted_toast);
                                product_info.setDownload_state(STATE_ERROR);
                                notifyDownloadStateChanged(product_info);
                                return;
                            }

                            // The ccs_product_id set here is the key the playback distribute
                            // request below is built from.
                            product_info.setCcs_id(protocol.data.product.ccs_product_id);
                            // Casting needs both conditions: the user level must be at least
                            // BaseApplication.cachedCount, and the product flag must be 1.
                            product_info.setAllowCast(SubscriptionTier.getLevel() >= BaseApplication.cachedCount
                                    && protocol.data.product.allow_chromecast_play_big_screen == 1);

                            // An empty or missing ad URL leaves any URL already on product_info in
                            // place. That keeps a previously stored ad while still accepting a new
                            // one.
                            if(!TextUtils.isEmpty(protocol.data.product.censorship_ads_mp4_url)){
                                product_info.setCensorship_ads_mp4_url(protocol.data.product.censorship_ads_mp4_url);
                            }

                            User_Product user_product = null;
                            try {
                                DownloadQuery query = DownloadQuery.from(User_Product.class);
                                query.where = ColumnUtils.equalTo(product_info.getProduct_id(), "product_id");
                                query.where.and("user_id", "=", BaseApplication.getUserInfo().getUserId());
                                // Checks that the current user owns the product. prepareDownload
                                // creates this row, so a product that reaches here without it was
                                // never registered for this user.
                                user_product = (User_Product) getDbUtils().findFirst(query);
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                            // 101 is not one of the named constants. startDownloadTask's switch
                            // has no case for it, so a product in this state is neither queued nor
                            // re-initialised.
                            if (user_product == null) {
                                //不在本地, 当做没有下载过这个产品处理
                                product_info.setDownload_state(101);
                                notifyDownloadStateChanged(product_info);
                                return;
                            }
                            // Expiry days are refreshed from BaseApplication.adHeight on every init,
                            // not only when the row is created.
                            user_product.setExpire_days(BaseApplication.adHeight);
                            try {
                                // A failed save is only printed. The run continues, and the stale
                                // expiry value stays in the database.
                                getDbUtils().saveOrUpdate(user_product);
                            } catch (DbException e) {
                                e.printStackTrace();
                            }

                            //(2).下载字幕文件
                            Integer originalProductId = product_info.product_id;
                            // Subtitle saving runs separately on the background pool and is not
                            // awaited. The video download can start before the subtitles finish,
                            // and a failure there does not stop this run.
                            EventBus2.getBackgroundPool().post(new SubtitleSaver(protocol, originalProductId));



                            //(3).下载片头广告
                            if (!TextUtils.isEmpty(product_info.getCensorship_ads_mp4_url())) {
                                // Uses a separate helper from DbFactory with debug switched on,
                                // instead of the shared dbUtils.
                                DatabaseHelper downloadDao = DbFactory.create();
                                downloadDao.debug = true;

                                String censorship_ads_mp4_url= product_info.getCensorship_ads_mp4_url();
                                List<Download_Censorship_Ad> download_censorship_ads = new ArrayList<>();
                                try {
                                    DownloadQuery adQuery = DownloadQuery.from(Download_Censorship_Ad.class);
                                    adQuery.where = ColumnUtils.equalTo(censorship_ads_mp4_url, "censorship_ads_mp4_url");
                                    // If the query throws, the list stays the empty one created
                                    // above. The ad is then downloaded as if it were absent.
                                    download_censorship_ads = downloadDao.findAll(adQuery);
                                } catch (DbException e) {
                                    e.printStackTrace();
                                }

                                //广告不在数据库, 下载广告
                                if (ListUtils2.isEmpty(download_censorship_ads)) {
                                    // The ad is fetched only when no Download_Censorship_Ad row
                                    // has this URL, so several products sharing one ad URL
                                    // download it once.
                                    EventBus2.getBackgroundPool().post(new DispatchRunnable14(product_info.getCensorship_ads_mp4_url(), 1));
                                }
                            }

                            // Builds a URL such as the base URL plus
                            // "/api/playback/distribute?ccs_product_id=123&download=y", using the
                            // ccs id stored above.
                            String ccs_id = product_info.getCcs_id();
                            StringBuilder url = new StringBuilder();
                            url.append(AppUrlHelper.getCurrentServer().getBaseUrl());
                            url.append("/api/playback/distribute?");
                            String param_CCS = "ccs_product_id=";
                            url.append(param_CCS);
                            url.append(ccs_id);
                            url.append("&download=y");
                            // The request goes out with UpgradeFlowState's UNIVERSAL_TOKEN. A null
                            // wrapper leaves playbackDistributeData null, which later fails the
                            // run with a network error.
                            HttpClientUtils.ResponseWrapper responseWrapperPlaybackNew = HttpClientUtils.getWithTokenDefault(4, url.toString(), UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN);
                            DownloadInfo.Data playbackDistributeData = null;
                            if(responseWrapperPlaybackNew != null){
                                responseWrapperPlaybackNew.getBodyText();
                                String json = responseWrapperPlaybackNew.getBodyText();
                                responseWrapperPlaybackNew.close();
                                try {
                                    DownloadInfo playbackNew = (DownloadInfo) JsonUtils3.parseJson(DownloadInfo.class, json, null);
                                    // The status code goes through ValueUtils.toInt before being
                                    // compared with 0, so a code that is not numeric simply fails
                                    // this test.
                                    if (null != playbackNew && null != playbackNew.status && ValueUtils.toInt(playbackNew.status.code) == 0) {
                                        playbackDistributeData = playbackNew.data;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            if(playbackDistributeData != null && playbackDistributeData.stream != null && playbackDistributeData.stream.getVideoUrl() != null) {
                                DownloadInfo.Data.Stream.Drm drm = playbackDistributeData.stream.drm;
                                // DRM is recorded only when the download license URL, the token
                                // and its offline authorization are all present. Otherwise isDrm,
                                // license_url and authorization keep whatever values product_info
                                // already had.
                                if(drm != null && !TextUtils.isEmpty(drm.licenseUrlDownload) && drm.token != null && !TextUtils.isEmpty(drm.token.offlineAuthorization)){
                                    product_info.isDrm = "Standard";
                                    product_info.license_url = drm.licenseUrlDownload;
                                    product_info.authorization = drm.token.offlineAuthorization;
                                }
                            }
                            Map<String, String> urlMap = null;
                            if(playbackDistributeData != null && playbackDistributeData.stream != null && playbackDistributeData.stream.getVideoUrl() != null) {
                                DownloadInfo.Data.Stream.Url urls = playbackDistributeData.stream.getVideoUrl();
                                // Only resolutions with a non-empty URL get a key. A stream
                                // offering only 480p and 720p yields a two-entry map.
                                urlMap = new HashMap<>();
                                if(!StringUtils2.isEmpty(urls.s240p)) {
                                    urlMap.put("240p", urls.s240p);
                                }
                                if(!StringUtils2.isEmpty(urls.s480p)) {
                                    urlMap.put("480p", urls.s480p);
                                }
                                if(!StringUtils2.isEmpty(urls.s720p)) {
                                    urlMap.put("720p", urls.s720p);
                                }
                                if(!StringUtils2.isEmpty(urls.s1080p)) {
                                    urlMap.put("1080p", urls.s1080p);
                                }
                            }

                            // Resolution codes run from 1 (240p) to 4 (1080p). The steps below
                            // only ever step down from the user's setting, never up.
                            int userSetResolution = DownloadResolutionManager.INSTANCE.getDownloadResolution();
                            Integer productResolution = null;
                            // 所选清晰度没有地址时依次降级
                            if(playbackDistributeData != null && playbackDistributeData.stream != null && playbackDistributeData.stream.getVideoUrl() != null) {
                                // Worked example: a setting of 4 with no 1080p URL moves to 3. If
                                // 720p is also empty it moves to 2, and a present 480p stops it
                                // there. A setting of 2 with an empty 480p drops to 1 even when
                                // 720p exists, and with 240p also empty the result is null.
                                productResolution = userSetResolution;
                                DownloadInfo.Data.Stream.Url videoUrl = playbackDistributeData.stream.getVideoUrl();
                                if(userSetResolution == 4 && (TextUtils.isEmpty(videoUrl.s1080p))){
                                    productResolution = 3;
                                }
                                if(productResolution == 3 && (TextUtils.isEmpty(videoUrl.s720p))){
                                    productResolution = 2;
                                }
                                if(productResolution == 2 && (TextUtils.isEmpty(videoUrl.s480p))){
                                    productResolution = 1;
                                }
                                if(productResolution == 1 && (TextUtils.isEmpty(videoUrl.s240p))){
                                    productResolution = null;
                                }
                            }

                            // Fails when there is no stream, when every URL is empty, or when the
                            // step-down above ran out of resolutions.
                            if (null == urlMap || urlMap.isEmpty() || null == productResolution) {
                                ResourceUtils.showToast(R.string.network_error_msg);
                                product_info.setDownload_state(STATE_ERROR);
                                notifyDownloadStateChanged(product_info);
                                return;
                            }

                            // A setting outside 1 to 4 skips every step-down above, so it reaches
                            // this switch unchanged and the default case picks 240p.
                            switch (productResolution) {
                                case 1:
                                    product_info.setResolution("240p");
                                    product_info.setDownload_url(urlMap.get("240p"));
                                    break;
                                case 2:
                                    product_info.setResolution("480p");
                                    product_info.setDownload_url(urlMap.get("480p"));
                                    break;
                                case 3:
                                    product_info.setResolution("720p");
                                    product_info.setDownload_url(urlMap.get("720p"));
                                    break;
                                case 4:
                                    product_info.setResolution("1080p");
                                    product_info.setDownload_url(urlMap.get("1080p"));
                                    break;
                                default:
                                    product_info.setResolution("240p");
                                    product_info.setDownload_url(urlMap.get("240p"));
                                    break;
                            }

                            // ISP and CDN names are copied from the stream as they are, and are
                            // saved with the other columns below.
                            product_info.setISP(playbackDistributeData.stream.ispName);
                            product_info.setCDN(playbackDistributeData.stream.cdn);

                            // -1 is the "size unknown" marker. It is used both when the stream is
                            // missing and, via the null check below, when the chosen resolution
                            // has no size entry.
                            Long totalSize = -1L;
                            if (playbackDistributeData != null && playbackDistributeData.stream != null) {
                                DownloadInfo.Data.Stream.Size size = playbackDistributeData.stream.size;
                                // This switches on the resolution string set just above, so it
                                // always agrees with the URL already chosen.
                                switch (product_info.getResolution()) {
                                    case "240p":
                                        totalSize = size.s240p;
                                        break;
                                    case "480p":
                                        totalSize = size.s480p;
                                        break;
                                    case "720p":
                                        totalSize = size.s720p;
                                        break;
                                    case "1080p":
                                        totalSize = size.s1080p;
                                        break;
                                    default:
                                        totalSize = size.s240p;
                                        break;
                                }
                            }
                            if (totalSize == null) {
                                totalSize = -1L;
                            }
                            // An unknown size is treated as a network error, because the
                            // free-space check below needs a real byte count.
                            if(totalSize == -1){
                                ResourceUtils.showToast(R.string.network_error_msg);
                                product_info.setDownload_state(STATE_ERROR);
                                notifyDownloadStateChanged(product_info);
                                return;
                            }
                            product_info.setTotal_size(totalSize);

                            //检查剩余空间是否足够
                            long rest = -1;
                            // StatFs is asked about the app's internal files directory, not the
                            // download subdirectory's own volume.
                            try {
                                File path = BaseApplication.instance.getFilesDir();
                                String absolutePath = null;
                                if (path != null) {
                                    absolutePath = path.getAbsolutePath() + "/";
                                }

                                if (absolutePath != null) {
                                    StatFs stat = new StatFs(absolutePath);
                                    // 获取可用区块的数量
                                    long availCount = stat.getAvailableBlocks();
                                    //获取每一个区块中包含的byte数量
                                    long blockSize = stat.getBlockSize();
                                    // Free bytes are available blocks times block size. For
                                    // example, 250000 blocks of 4096 bytes gives 1024000000 bytes.
                                    rest = availCount * blockSize;
                                }
                            } catch (Exception e) {
                                // 无法获取时保持 -1
                            }

                            // If free space could not be read, rest stays -1. Any size of 0 or
                            // more is then larger than rest, so a failed lookup ends in the
                            // not-enough-capacity error.
                            if (totalSize > rest) {
                                ResourceUtils.showToast(R.string.download_not_enough_capacity);
                                product_info.setDownload_state(STATE_ERROR);
                                notifyDownloadStateChanged(product_info);
                                return;
                            }

                            Map<String, String> tsMap = null;
                            String urlRes = product_info.getResolution();
                            // The map of segment checks is optional. When the stream has no
                            // sizeurl entry, nothing is fetched and checking is turned off.
                            if (playbackDistributeData != null && playbackDistributeData.stream != null && playbackDistributeData.stream.sizeurl != null) {
                                DownloadInfo.Data.Stream.UrlSize urls = playbackDistributeData.stream.sizeurl;
                                String tsUrl = null;
                                switch (urlRes) {
                                    case "240p":
                                        tsUrl = urls.s240p;
                                        break;
                                    case "480p":
                                        tsUrl = urls.s480p;
                                        break;
                                    case "720p":
                                        tsUrl = urls.s720p;
                                        break;
                                    case "1080p":
                                        tsUrl = urls.s1080p;
                                        break;
                                }
                                if (!StringUtils2.isEmpty(tsUrl)) {
                                    // The segment map for the chosen resolution is fetched with
                                    // fetchAuthorized and parsed with Gson into a plain HashMap.
                                    // Parse errors are swallowed and leave tsMap null.
                                    HttpClientUtils.ResponseWrapper wrapper = HttpClientUtils.fetchAuthorized(tsUrl);
                                    if (null != wrapper) {
                                        wrapper.getBodyText();
                                        String json = wrapper.getBodyText();
                                        wrapper.close();
                                        Gson gson = new Gson();
                                        try {
                                            tsMap = gson.fromJson(json, new HashMap().getClass());
                                            // An empty map is treated the same as no map, so
                                            // setCheckTs below is true only for a parsed map with
                                            // at least one entry.
                                            if(tsMap != null && tsMap.isEmpty()){
                                                tsMap = null;
                                            }
                                        } catch (Exception e) {

                                        }

                                    }
                                }
                            }
                            if (tsMap == null) {
                                product_info.setCheckTs(false);
                            } else {
                                product_info.setCheckTs(true);
                            }
                            // The init time is set again here, so it records when setup finished
                            // rather than when it began at the top of run.
                            product_info.setInit_time(BaseApplication.getServerTimeSeconds());
                            product_info.setIs_bitmovin(1);
                            try {
                                // Only the listed columns are written, matched on product_id.
                                // download_state is not among them; it is reported only through
                                // the notifications. If this write fails, the run stops with
                                // STATE_ERROR.
                                getDbUtils().update(product_info, ColumnUtils.equalTo(product_info.product_id,"product_id") , "ccs_id", "download_url", "resolution", "total_size", "save_path", "init_time", "is_check_ts", "is_allow_cast", "ISP", "CDN", "is_bitmovin", "isDrm", "license_url", "authorization", "censorship_ads_mp4_url");
                            } catch (DbException e) {
                                e.printStackTrace();
                                product_info.setDownload_state(STATE_ERROR);
                                notifyDownloadStateChanged(product_info);
                                return;
                            }

                            try {
                                // total_ts is set to 100 in a separate update. If that write fails
                                // it is only printed and the download still starts.
                                product_info.setTotal_ts(100);
                                getDbUtils().update(product_info, ColumnUtils.equalTo(product_info.product_id,"product_id") , "total_ts");
                            } catch (DbException e) {
                                e.printStackTrace();
                            }

                            //更新水印
                            EventBus2.getBackgroundPool().post(new ProductWatermarkUpdater(protocol, product_info.product_id));

                            //开始下载
                            User_Product user_product2 = null;
                            try {
                                DownloadQuery query = DownloadQuery.from(User_Product.class);
                                query.where = ColumnUtils.equalTo(product_info.getProduct_id(), "product_id");
                                query.where.and("user_id", "=", BaseApplication.getUserInfo().getUserId());
                                // The user row is looked up again, because the row can be removed
                                // while the network calls above run. A missing row ends the run
                                // with state 101 before anything is queued.
                                user_product2 = (User_Product) getDbUtils().findFirst(query);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (user_product2 == null) {
                                //不在本地, 当做没有下载过这个产品处理
                                product_info.setDownload_state(101);
                                notifyDownloadStateChanged(product_info);
                                return;
                            }


                            // The state is set to WAITING before startDownloadTask is called. Its
                            // switch therefore takes the resumable branch and puts this product at
                            // the head of the queue.
                            product_info.setDownload_state(STATE_WAITING);
                            notifyDownloadStateChanged(product_info);

                            DownloadSphereManager.getInstance();
                            // downloadTasks is keyed by the product's _id, so a second init of the
                            // same product replaces the earlier entry.
                            DownloadSphereManager.downloadTasks.put(product_info.get_id(), product_info);
                            AppBaseActivity currentActivity = AppBaseActivity.getCurrentActivity();
                            if (null != currentActivity) {
                                // The floating ball is shown only when an activity is current and
                                // DownloadSphereManager allows it there. Otherwise the task is
                                // still registered but no ball appears.
                                if(DownloadSphereManager.getInstance().isAllowedActivity(currentActivity)){
                                    ViewGroup viewGroup = (ViewGroup) currentActivity.findViewById(android.R.id.content);
                                    DownloadSphereManager.getInstance().showFloatBall(viewGroup, null);
                                }
                            }

                            TrackingEvents.trackVideoDownload(Screen.VIDEO_PLAYER, "Start Download", product_info);
                            startDownloadTask(product_info);
                        } else {
                            // Reached when the request failed, the reply was unparsable, its
                            // status was not 0, or it had no data block.
                            ResourceUtils.showToast(R.string.network_error_msg);
                            product_info.setDownload_state(STATE_ERROR);
                            notifyDownloadStateChanged(product_info);
                        }
                    }
                });
    }

    /**
     * Convenience overload that always asks the observer to post a notification as well.
     */
    public void notifyDownloadStateChanged(Product_Info product_info) {
        notifyDownloadStateChangedWithNotification(product_info, true);
    }

    /**
     * Pass false to update listeners without a notification. The state already set on product_info
     * is what gets reported.
     */
    public void notifyDownloadStateChangedWithNotification(Product_Info product_info, boolean notification) {
        mObserver.notifyDownloadState(product_info,notification);
    }

    /**
     * Registers a product for the current user, then starts its init. Runs on the "DownloadDB"
     * executor, and any exception inside is turned into STATE_ERROR.
     */
    public void prepareDownload(final Product_Info product_info){
        EventBus2.getExecutor("DownloadDB").post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The flag is set before any check, so it is on product_info even when the
                    // call returns early because the user already owns the product.
                    product_info.setIs_bitmovin(1);
                    int userId = BaseApplication.getUserInfo().getUserId();
                    Integer product_id = product_info.product_id;
                    int productIdValue = product_id;
                    DownloadQuery userProductQuery = DownloadQuery.from(User_Product.class);
                    userProductQuery.where = ColumnUtils.equalTo(product_id, "product_id");
                    userProductQuery.where.and("user_id", "=", userId);
                    User_Product user_product = (User_Product) getDbUtils().findFirst(userProductQuery);
                    // If this user already has the product, nothing is written. Observers only
                    // receive the product's current state.
                    if (user_product != null) {
                        //已经下载过这个产品, 更新下载状态
                        notifyDownloadStateChanged(product_info);
                        return;
                    }

                    //检查下载数量是否超出界限
                    DownloadQuery countQuery = DownloadQuery.from(User_Product.class);
                    countQuery.where = ColumnUtils.equalTo(userId, "user_id");
                    // Counts every User_Product row for this user, whatever the state of the
                    // product behind it.
                    List<User_Product> byWhere = ProductDownloadManager.getDbUtils().findAll(countQuery);

                    // At the limit of BaseApplication.adWidth rows for this user, the call returns
                    // silently without any state notification.
                    if (byWhere != null && byWhere.size() >= BaseApplication.adWidth) {
                        return;
                    }

                    DownloadQuery productQuery = DownloadQuery.from(User_Product.class);
                    productQuery.where = ColumnUtils.equalTo(product_id, "product_id");
                    List<User_Product> lstInfo = getDbUtils().findAll(productQuery);
                    // Another user's row exists for this product, so its Product_Info row and file
                    // may already be on disk and can be reused.
                    if (lstInfo != null && lstInfo.size() > 0) {// 这个产品已被其他用户下载过，当前用户还没有这个产品
                        user_product = new User_Product();
                        // The row id is a hash of "userId_productId", for example "7_42" for user
                        // 7 and product 42. The same pair always maps to one row, and saveOrUpdate
                        // overwrites it rather than duplicating it.
                        user_product.set_id(StringUtils.hash(userId + "_" + productIdValue));
                        user_product.setProduct_id(product_id);
                        user_product.setUser_id(userId);
                        user_product.setStart_time(System.currentTimeMillis());
                        user_product.setExpire_days(BaseApplication.adHeight);

                        getDbUtils().saveOrUpdate(user_product);
                        DownloadQuery oldInfoQuery = DownloadQuery.from(Product_Info.class);
                        oldInfoQuery.where = ColumnUtils.equalTo(product_id, "product_id");
                        Product_Info old_product_info = (Product_Info) getDbUtils().findFirst(oldInfoQuery);
                        // 240p is the fallback, used when the stored setting is outside 1 to 4.
                        String browseResolution = "240p";
                        int userSetResolution = DownloadResolutionManager.INSTANCE.getDownloadResolution();
                        switch (userSetResolution) {
                            case 1:
                                browseResolution = "240p";
                                break;
                            case 2:
                                browseResolution = "480p";
                                break;
                            case 3:
                                browseResolution = "720p";
                                break;
                            case 4:
                                browseResolution = "1080p";
                                break;
                        }

                        // The existing copy is reused only when it matches the chosen resolution
                        // and is fully downloaded. Its times are refreshed, the user's download
                        // time is set, and the call returns without a new download.
                        if (TextUtils.equals(old_product_info.getResolution(), browseResolution) && old_product_info.getDownload_state() == STATE_DOWNLOADED) {
                            old_product_info.setInit_time(BaseApplication.getServerTimeSeconds());
                            old_product_info.setAdd_time(BaseApplication.getServerTimeSeconds());
                            getDbUtils().saveOrUpdate(old_product_info);
                            user_product.setDownload_time(System.currentTimeMillis());
                            getDbUtils().saveOrUpdate(user_product);
                            DownloadProductManager.INSTANCE.addDownloadProduct(old_product_info);
                            notifyDownloadStateChanged(old_product_info);
                            return;
                        } else if (!TextUtils.equals(old_product_info.getResolution(), browseResolution)
                                || old_product_info.getDownload_state() == STATE_ERROR
                                || old_product_info.getDownload_state() == STATE_EXPIRED
                                || old_product_info.getDownload_state() == STATE_OVER_TIME){
                            DownloadProductManager.INSTANCE.addDownloadProduct(old_product_info);
                        }
                    } else {
                        // No user has this product yet, so both the user row and a new
                        // Product_Info row are created.
                        user_product = new User_Product();
                        user_product.set_id(StringUtils.hash(userId + "_" + productIdValue));
                        user_product.setProduct_id(product_id);
                        user_product.setUser_id(userId);
                        user_product.setExpire_days(BaseApplication.adHeight);
                        user_product.setStart_time(System.currentTimeMillis());

                        getDbUtils().saveOrUpdate(user_product);

                        //更新状态插入数据库
                        product_info.setAdd_time(BaseApplication.getServerTimeSeconds());
                        DatabaseHelper downloadDao = getDbUtils();
                        try {
                            // The table creation and the save share one transaction, and
                            // endTransaction runs in finally even when the save throws. That
                            // exception then reaches the outer catch, which sets STATE_ERROR.
                            downloadDao.beginTransaction();
                            downloadDao.createTableIfNotExist(product_info.getClass());
                            downloadDao.save(product_info);
                            downloadDao.setTransactionSuccessful();
                        } finally {
                            downloadDao.endTransaction();
                        }
                    }
                    // Both the reuse path and the new path end here. The product is listed, reset
                    // to STATE_NONE, and handed to initDownloadProductInfo, which continues on the
                    // common pool.
                    DownloadProductManager.INSTANCE.addDownloadProduct(product_info);
                    product_info.setDownload_state(STATE_NONE);
                    notifyDownloadStateChanged(product_info);
                    initDownloadProductInfo(product_info);
                } catch (Exception e) {
                    e.printStackTrace();
                    product_info.setDownload_state(ProductDownloadManager.STATE_ERROR);
                    notifyDownloadStateChanged(product_info);
                }
            }
        });


    }

    /**
     * Synchronized on the manager, so two threads cannot interleave the ownership lookup and the
     * state switch. Queueing and the deletion task still run outside this lock.
     */
    public synchronized void startDownloadTask(final Product_Info info) {
        User_Product userProduct = null;
        try {
            DownloadQuery query = DownloadQuery.from(User_Product.class);
            ColumnUtils condition = ColumnUtils.equalTo(info.product_id, "product_id");
            condition.and("user_id", "=", BaseApplication.getUserInfo().getUserId());
            query.where = condition;
            // A DbException here is swallowed, so a failed lookup is handled exactly like a
            // missing row.
            userProduct = (User_Product) dbUtils.findFirst(query);
        } catch (DbException e) {
        }

        if(userProduct == null) {
            // With no user row, a DeleteProductsTask is posted for the single product instead of routing
            // it by state.
            ProductLoadCallbackOwner callbackOwner = new ProductLoadCallbackOwner(null);
            ArrayList<Product_Info> productInfos = new ArrayList<>();
            productInfos.add(info);

            int userId =  BaseApplication.getUserInfo().getUserId();
            EventBus2.getDefault().post(new DeleteProductsTask(callbackOwner, productInfos, userId));
            return;
        }

        // Routes by the state stored on info. States without a case, such as 101, fall through and
        // nothing happens.
        switch (info.getDownload_state()) {
            case STATE_WAITING:
            case STATE_DOWNLOADING:
            case STATE_PAUSED:
                info.setDownload_state(STATE_WAITING);
                notifyDownloadStateChanged(info);
                // Resumable products are reset to WAITING and put at the head of the queue, ahead
                // of products that were queued earlier.
                DownloadManager.INSTANCE.addToQueueFirst(info);
                break;
            case STATE_NONE:
            case STATE_ERROR:
            case STATE_OVER_TIME:
                //刷新url，重新加载
                initDownloadProductInfo(info);
                break;
            case STATE_DOWNLOADED:
            case STATE_EXPIRED:

                // Downloaded and expired products need no action here, so nothing is queued and no
                // state is reported.
                break;
        }

    }
}
