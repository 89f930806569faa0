/*
 * Sends a TV PIN code as JSON to the API gateway's /api/tv/bind endpoint on EventBus2's executor,
 * then reports the outcome to the optional Handler. The outcome arrives as message code 11001
 * (bound), 11005 (partner non-premium) or 11002 (failed). The bound path and every failure path
 * clear UpgradeFlowState's TV_PIN_CODE. Failures also set tracking dimensions and fire a
 * login-failure event. The 11005 path returns early and does neither.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.obmemex.media.data.tracking.client.viu.Screen;

import org.json.JSONObject;

public final class TvPinBinder {
    public final Handler handler;

    public TvPinBinder(Handler handler) {
        this.handler = handler;
    }

    public final void bindPinCode(final String pinCode) {
        EventBus2.getInstance().execute(new Runnable() {
            @Override
            public final void run() {
                // These defaults are what gets tracked when no usable result arrives: a null
                // response, an empty body, a body without "status", or an exception thrown before
                // they are overwritten.
                int errorCode = 100000;
                String errorMessage = "Net Work Error";
                try {
                    StringBuilder sb = new StringBuilder();
                    sb.append(AppUrlHelper.getCurrentServer().getApiGatewayBaseUrl());
                    sb.append("/api/tv/bind");
                    String url = AppUrlHelper.buildLanguageUrl(sb.toString(), null);
                    JSONObject body = new JSONObject();
                    body.put("pinCode", pinCode);
                    // UNIVERSAL_TOKEN and the server URL are read when the task runs on the
                    // executor, not when bindPinCode is called.
                    HttpClientUtils.ResponseWrapper response = HttpClientUtils.post2(url, body.toString(), UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN);
                    if (response != null && !StringUtils2.isEmpty(response.getBodyText())) {
                        JSONObject result = new JSONObject(response.getBodyText());
                        result.toString();
                        if (result.has("status")) {
                            if (result.getInt("status") == 1) {
                                // 11001: pin code bound
                                if (TvPinBinder.this.handler != null) {
                                    // Message.obtain reuses a pooled message, and sendMessage
                                    // hands it to the handler's own thread rather than running it
                                    // on this background one.
                                    Message message = Message.obtain();
                                    message.what = 11001;
                                    message.obj = null;
                                    TvPinBinder.this.handler.sendMessage(message);
                                }
                                UpgradeFlowState.INSTANCE.TV_PIN_CODE = "";
                                return;
                            }
                            // A status other than 1 falls through to the generic failure unless
                            // error.code equals the partner non-premium code exactly.
                            if (result.has("error")) {
                                JSONObject error = result.getJSONObject("error");
                                if (error.has("code")) {
                                    String code = error.getString("code");
                                    if ("error.user.bind_pin_code.partner_non_premium".equals(code)) {
                                        // 11005: partner account without premium
                                        if (TvPinBinder.this.handler != null) {
                                            Message message = Message.obtain();
                                            message.what = 11005;
                                            message.obj = null;
                                            TvPinBinder.this.handler.sendMessage(message);
                                            return;
                                        }
                                        // This return skips clearing TV_PIN_CODE and the failure
                                        // tracking below, whether or not a handler is set.
                                        return;
                                    }
                                }
                            }
                            // errorCode is set before the message is read, so a missing "error"
                            // object or missing "message" field throws with errorCode already
                            // holding the status. For example, status 0 with no error object
                            // tracks code 0 with "Net Work Error".
                            errorCode = result.getInt("status");
                            errorMessage = result.getJSONObject("error").getString("message");
                        }
                    }
                    // Reached on every path that neither returned nor threw, including a parsed
                    // status other than 1, before falling into the failure report.
                    FirebaseCrashlytics.getInstance().log("TvLoginCodeBindProtocol,tv/bind result is null");
                } catch (Exception e) {
                    AppStartupHelper.recordCrash(e, e);
                }
                // 11002: binding failed
                if (TvPinBinder.this.handler != null) {
                    Message message = Message.obtain();
                    message.what = 11002;
                    message.obj = null;
                    TvPinBinder.this.handler.sendMessage(message);
                }
                UpgradeFlowState.INSTANCE.TV_PIN_CODE = "";
                FirebaseCrashlytics.getInstance().log("TvLoginCodeBindProtocol,bind failed");
                TrackingDimensions2.setDimensionString(Dimension.LOGIN_METHOD, "TV Login");
                TrackingDimensions2.setDimensionInt(Dimension.ERROR_CODE, errorCode);
                TrackingDimensions2.setDimensionString(Dimension.ERROR_MESSAGE, errorMessage);
                TrackingDimensions2.createEventFacade().event_profileLoginFailure(Screen.TV_LOGIN);
            }
        });
    }
}
