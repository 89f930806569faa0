/*
 * Logs the current user out in a fixed order of steps that runs inside a Runnable handed to
 * EventBus2.get("User_Notification").post. The steps are: reset stored ids, turn off bookmark
 * notifications on the server, call the logout endpoint and store any new token, post a
 * guest-permission runnable, and fetch a fresh universal token. The handler given at construction
 * is passed to that token fetcher.
 */
package unnamed;

import android.os.Handler;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dratatix.tv.lib.domain.User.UserInfo;
import com.obmemex.media.data.tracking.client.viu.Screen;
import com.gallelio.pad.R;
import com.gallelio.tracking.analytics.ViuFAUserEvent;

import org.json.JSONException;
import org.json.JSONObject;

public final class LogoutHandler {
    public final Handler handler;

    public LogoutHandler(Handler handler) {
        this.handler = handler;
    }

    public final void logout(final boolean reload, final boolean guestLogin) {
        // When no user is logged in, the user only sees a toast and nothing is posted.
        if (!BaseApplication.userLoggedIn) {
            ResourceUtils.showToast(R.string.user_not_login);
            return;
        }
        EventBus2.get("User_Notification").post(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                // The stored user id and operators flag id are set to -1 before any network call,
                // so they are reset even if the requests fail.
                PreferenceStore.putInt("sp_user_id", -1);
                PreferenceStore.putInt("sp_last_operators_flag_id", -1);
                String configUrl = UrlBuilder.build("/api/notification/bookmark-notification/config");
                JSONObject requestBody = new JSONObject();
                JsonUtils2.put(requestBody, "enable", "false");
                // Sends enable=false for bookmark notifications using the current universal token.
                // A status of 1 skips the Crashlytics log line. A JSON parse failure is recorded
                // and then also reaches that log line.
                HttpClientUtils.ResponseWrapper result = HttpClientUtils.post2(configUrl, requestBody.toString(), UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN);
                notificationDisabled: {
                    if (result != null) {
                        result.getBodyText();
                        try {
                            if (new JSONObject(result.getBodyText()).getInt("status") == 1) {
                                break notificationDisabled;
                            }
                        } catch (JSONException e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                            e.printStackTrace();
                        }
                    }
                    FirebaseCrashlytics.getInstance().log("UserLogoutProtocol,http result null");
                }
                UserInfo userInfo = BaseApplication.getUserInfo();
                // Failure label for the analytics event; it is replaced by the server's status
                // code when one was read but was not 0.
                String failCode = "A0000";
                loggedOut: {
                    // The logout request runs only when user info exists. With no user info,
                    // control goes straight to the failure log and event.
                    if (userInfo != null) {
                        String logoutUrl = UrlBuilder.build("/api/auth/logout");
                        try {
                            UpgradeFlowState state = UpgradeFlowState.INSTANCE;
                            HttpClientUtils.ResponseWrapper logoutResult = HttpClientUtils.post2(logoutUrl, "", state.UNIVERSAL_TOKEN);
                            if (logoutResult != null && !StringUtils2.isEmpty(logoutResult.getBodyText())) {
                                JSONObject response = new JSONObject(logoutResult.getBodyText());
                                if (response.has("status")) {
                                    JSONObject status = response.getJSONObject("status");
                                    // Code 0 counts as success. The new token, if present, goes
                                    // both into the shared UpgradeFlowState and into preferences,
                                    // so the later token fetch and future sessions both see it.
                                    if (status.getInt("code") == 0) {
                                        if (response.has("token")) {
                                            state.UNIVERSAL_TOKEN = response.getString("token");
                                            PreferenceStore.putString("UNIVERSAL_TOKEN", response.getString("token"));
                                        }
                                        // A tracking failure is caught here, so it cannot turn a
                                        // successful logout into the failure path.
                                        try {
                                            TrackingDimensions2.createEventFacade().event_1viu_logout(Screen.MEMBER_CENTER.getValue());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // Success jumps past the failure log and analytics event.
                                        break loggedOut;
                                    }
                                    FirebaseCrashlytics.getInstance().log("UserLogoutProtocol,can't logout,status:" + status.getInt("code"));
                                    failCode = String.valueOf(status.getInt("code"));
                                }
                            } else {
                                FirebaseCrashlytics.getInstance().log("UserLogoutProtocol,auth/logout result is null");
                            }
                        } catch (Exception e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                            e.printStackTrace();
                        }
                    }
                    FirebaseCrashlytics.getInstance().log("UserLogoutProtocol,userInfo is null,can't logout");
                    // Reached on a non-zero code, an empty or null response, any exception, or
                    // missing user info. Each case sends one logout_fail event labelled with
                    // failCode.
                    ViuFAUserEvent.logout_fail logoutFail = new ViuFAUserEvent.logout_fail();
                    logoutFail.setEvent_label(failCode);
                    AnalyticsLogging.logAnalyticsEvent(logoutFail);
                }
                // These last steps run whether logout succeeded or not, and the token fetch comes
                // after any new token from the logout response was stored.
                MessageSender messageSender = new MessageSender();
                messageSender.handler = null;
                EventBus2.getDefault().post(new GuestPermissionRunnable(messageSender));
                new UniversalTokenFetcher(LogoutHandler.this.handler).fetchToken(reload, guestLogin);
            }
        });
    }
}
