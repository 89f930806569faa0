/*
 * Sends a redeem code to the server on whatever thread runs it, stores the returned status and
 * redeemed user in RedeemState, and passes the outcome to the UI thread. Statuses 0, AC008 and
 * AC009 open the redeem transfer activity with the code, status and redeemed user; any other
 * status shows RedeemErrorDialogTask. A null or empty reply, or any exception, shows
 * RedeemApiCheckDialogTask and reports AC001. Either way a non-null handler receives a message
 * with what 1000018 that carries the status.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import java.util.Locale;

import org.json.JSONObject;

public final class VipRedeemCodeTask implements Runnable {
    public final Handler handler;
    public final String code;

    public VipRedeemCodeTask(final Handler handler, final String code) {
        this.code = code;
        this.handler = handler;
    }

    @Override
    public final void run() {
        final Handler handler = this.handler;
        try {
            final String url = AppUrlHelper.getCurrentServer().getRedeemCodeUrl();
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("service_type", "VIU");
            jsonObject.put("code", this.code);
            final AppSettings settings = AppSettings.INSTANCE;
            jsonObject.put("area_id", settings.area);
            final Locale locale = DefaultLocales.locale;
            jsonObject.put("language_id", settings.currentLanguageId);
            // user_id is sent only while a user is logged in.
            if (BaseApplication.userLoggedIn) {
                jsonObject.put("user_id", (Object)UserUtils.getUserId());
            }
            final HttpClientUtils.ResponseWrapper response = HttpClientUtils.postBytesWithAuth(url, jsonObject.toString().getBytes());
            if (response != null && !StringUtils2.isEmpty(response.getBodyText())) {
                final JSONObject responseJson = new JSONObject(response.getBodyText());
                if (responseJson.has("status")) {
                    // RedeemState is shared static state: a reply without status leaves the
                    // previous request's status in place, and the checks below read it.
                    RedeemState.status = responseJson.getString("status");
                }
                if (responseJson.has("data")) {
                    final JSONObject data = responseJson.getJSONObject("data");
                    if (data.has("redeemed_user")) {
                        final String redeemedUser = data.getString("redeemed_user");
                        if (!StringUtils2.isEmpty(redeemedUser)) {
                            // Integer.valueOf throws on a non-numeric value, which the catch turns
                            // into the AC001 path.
                            RedeemState.redeemedUser = Integer.valueOf(redeemedUser);
                        }
                    }
                }
                if (!StringUtils2.isEqual("0", RedeemState.status) && !StringUtils2.isEqual("AC008", RedeemState.status) && !StringUtils2.isEqual("AC009", RedeemState.status)) {
                    ResourceUtils.runOnUiThread(new RedeemErrorDialogTask());
                }
                else {
                    ResourceUtils.runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            final Intent intent = new Intent(BaseApplication.appContext, ActivityRegistry.INSTANCE.redeemTransferActivityClz);
                            intent.putExtra("code", VipRedeemCodeTask.this.code);
                            // RedeemState is read when this runnable runs on the UI thread, not
                            // when it is posted.
                            intent.putExtra("status", RedeemState.status);
                            intent.putExtra("redeemUser", RedeemState.redeemedUser);
                            ResourceUtils.startActivity(intent);
                        }
                    });
                }
                final String status = RedeemState.status;
                if (handler != null) {
                    final Message message = Message.obtain();
                    message.what = 1000018;
                    message.obj = status;
                    handler.sendMessage(message);
                }
                // Returning here skips the API-check dialog and the AC001 message below.
                return;
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        // Reached on a null response, an empty body or any caught exception.
        ResourceUtils.runOnUiThread(new RedeemApiCheckDialogTask());
        if (handler != null) {
            final Message message = Message.obtain();
            message.what = 1000018;
            message.obj = "AC001";
            handler.sendMessage(message);
        }
    }
}
