/*
 * Fetches a video's playback URL and reports the outcome to a Handler. requestPlaybackUrl stores
 * instanceId and hdEnabled, builds the URL, and runs the HTTP call and JSON parsing in a Runnable
 * given to EventBus2's default executor. The runnable ends in one of three messages: 240 when
 * privileges are denied, 209 through notifyReady once a stream source is set up, or 210 through
 * notifyError otherwise. Each message carries instanceId under instanceID, and a null handler
 * sends nothing.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dratatix.tv.lib.domain.VideoPathInfo;

public final class VideoPathProtocol {
    /**
     * Each requestPlaybackUrl overwrites this field, and messages read it when they are sent, so a
     * reply carries whatever id is current at that moment.
     */
    public String instanceId;

    /**
     * Read by the runnable when the response arrives.
     */
    public boolean hdEnabled;

    /**
     * When true, stream setup goes to ResolutionPaths instead of VideoSourceManager. It is false
     * unless set from outside.
     */
    public boolean offlineMode;

    /**
     * Receives every result message; when null, no message is sent.
     */
    public Handler handler;

    public VideoPathProtocol(Handler handler) {
        this.offlineMode = false;
        this.handler = handler;
    }

    public final void requestPlaybackUrl(String ccsProductId, String instanceId, Boolean hdEnabled) {
        this.instanceId = instanceId;
        // hdEnabled is unboxed, so a null Boolean throws NullPointerException before any request
        // is made.
        this.hdEnabled = hdEnabled;
        String url = StringUtils.concat(AppUrlHelper
                .getCurrentServer().getApiHost(), "/api/playback/distribute?ccs_product_id=", ccsProductId);

        // In a content window, the start position is divided by 1000 (90000 gives
        // duration_start=90) and sessionTimeoutSeconds becomes duration. Otherwise no duration
        // parameters are added.
        if (ContentWindowState.INSTANCE.needContentWindowShow()) {
            long start = ContentWindowState.INSTANCE.vipOnlyStartPosition / 1000L;
            long duration = BaseApplication.sessionTimeoutSeconds;
            url = (new StringBuilder(url))
                    .append("&duration_start=").append(start).append("&duration=").append(
                            duration ).toString();
        } else {
            UserUtils.getUserLevel();
        }

        // The runnable captures the URL after language adjustment.
        final String _url = AppUrlHelper.buildLanguageUrl(url, null);

        EventBus2.getDefault()
                .execute( new Runnable() {

                    @Override
                    public void run() {
                        // The token is read when the runnable runs, not when the request is made.
                        final String token = UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN;

                        final HttpClientUtils.ResponseWrapper responseWrapper = HttpClientUtils
                                .getWithTokenDefault(4, _url, token);

                        if (responseWrapper != null) {
                            responseWrapper.getBodyText();
                            final String bodyText = responseWrapper.getBodyText();
                            // The body is copied to a String and the response closed before
                            // parsing, so a parse failure does not leave it open.
                            responseWrapper.close();
                            try {
                                final VideoPathInfo videoPathInfo = JsonUtils3
                                        .parseJson(VideoPathInfo.class, bodyText, null);
                                // Success needs a status whose code ValueUtils.toInt turns into 0;
                                // anything else falls through to notifyError.
                                if (videoPathInfo != null && videoPathInfo.status != null
                                        && ValueUtils.toInt(videoPathInfo.status.code) == 0) {
                                    final VideoPathInfo.Data data = videoPathInfo.data;

                                    // Only while the AppSettings flag is on, an explicit allowed
                                    // == false (null does not count) sends 240 and stops without
                                    // 210. The message carries the error code, or an empty code
                                    // when there is no errorObject.
                                    if (AppSettings.INSTANCE.vuclip && data != null && data.privileges != null &&
                                             data.privileges.allowed != null &&
                                            !data.privileges.allowed) {
                                        String errorCode = "";
                                        final VideoPathInfo.Data.Privileges.ErrorObject errorObject = data.privileges.errorObject;
                                        if (errorObject != null) {
                                            errorCode = errorObject.errorCode;
                                        }
                                        if (handler != null) {
                                            final Message message = Message.obtain();
                                            message.what = 240;
                                            final Bundle bundle = new Bundle();
                                            bundle.putString("instanceID", VideoPathProtocol.this.instanceId);
                                            bundle.putString("videoLimitMessageCode", errorCode);
                                            message.setData(bundle);
                                            handler.sendMessage(message);
                                        }
                                        return;
                                    }

                                    // stream.url must be present even for DRM streams, where a
                                    // non-null dashUrl then replaces it.
                                    if (data != null && data.stream != null && data.stream.url != null) {
                                        VideoPathInfo.Data.Stream.Url streamUrl = data.stream.url;
                                        VideoPathInfo.Data.Stream.Drm drm;
                                        if (data.stream.isDrm()) {
                                            if (data.stream.dashUrl != null) {
                                                streamUrl = data.stream.dashUrl;
                                            }
                                        }

                                        // Each branch sends 209 and returns only when initHd
                                        // accepts the URL, passing DRM details on when stream.drm
                                        // exists. A false initHd falls through to the 210 path.
                                        if (offlineMode) {
                                            boolean init = ResolutionPaths.INSTANCE.initHd(
                                                    streamUrl);
                                            if (init) {
                                                drm = data.stream.drm;

                                                if (drm != null) {
                                                    ResolutionPaths.INSTANCE.initDrm(
                                                            data.stream.isDrm(),
                                                                                     drm);
                                                }
                                                notifyReady();
                                                return;
                                            }
                                        } else if (VideoPathProtocol.this.hdEnabled) {
                                            boolean init = VideoSourceManager.INSTANCE.initHd(
                                                    streamUrl);
                                            if (init) {
                                                drm = data.stream.drm;

                                                if (drm != null) {
                                                    VideoSourceManager.INSTANCE
                                                            .initDrm(data.stream.isDrm(), drm);
                                                }
                                                notifyReady();
                                                return;
                                            }
                                        } else {
                                            boolean init = VideoSourceManager.INSTANCE.initHd(streamUrl);
                                            if (init) {
                                                drm = data.stream.drm;

                                                if (drm != null) {
                                                    VideoSourceManager.INSTANCE.initDrm(
                                                            data.stream.isDrm(),
                                                                                     drm);
                                                }
                                                notifyReady();
                                                return;
                                            }
                                        }
                                    }
                                }
                                // Reached for a bad status, missing data or stream, or a rejected
                                // URL; it sends 210 and logs a parse-failure line.
                                notifyError();
                                FirebaseCrashlytics.getInstance().log(
                                        "VideoPathProtocol,parseFromJson failed.");
                            } catch (Exception e) {

                                // Any exception thrown while parsing or setting up the stream also
                                // yields 210, and the exception is recorded in Crashlytics.
                                e.printStackTrace();
                                notifyError();
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }
                        } else {
                            // A null response also sends 210, and the log line includes the full
                            // request URL.
                            notifyError();
                            FirebaseCrashlytics.getInstance().log(
                                    "VideoPathProtocol," + _url + " http result is null");
                        }
                    }
                });
    }

    /**
     * Sends 210 with only instanceID in the bundle; VideoPagePresenter.handleMessage shows a
     * request-failed toast for this code.
     */
    public final void notifyError() {
        if (this.handler != null) {
            final Message message = Message.obtain();
            message.what = 210;
            Bundle bundle = new Bundle();
            bundle.putString("instanceID", this.instanceId);
            message.setData(bundle);
            this.handler.sendMessage(message);
        }

    }

    /**
     * Sends 209 with only instanceID in the bundle; VideoPagePresenter.handleMessage passes this
     * code to onPlayRequested.
     */
    public final void notifyReady() {
        if (this.handler != null) {
            final Message message = Message.obtain();
            message.what = 209;
            Bundle bundle = new Bundle();
            bundle.putString("instanceID", this.instanceId);
            message.setData(bundle);
            this.handler.sendMessage(message);
        }

    }

    /**
     * Leaves handler null, so nothing is sent until handler is assigned; offlineMode and hdEnabled
     * start false.
     */
    public VideoPathProtocol() {}
}
