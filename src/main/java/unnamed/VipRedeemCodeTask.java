package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import java.util.Locale;

import org.json.JSONObject;

/**
 * Posts the redeem code. Status 0, AC008 or AC009 opens the transfer screen, and any other status
 * shows the error dialog.
 */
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
            jsonObject.put("service_type", (Object)"VIU");
            jsonObject.put("code", (Object)this.code);
            final AppSettings settings = AppSettings.INSTANCE;
            jsonObject.put("area_id", settings.area);
            final Locale locale = DefaultLocales.locale;
            jsonObject.put("language_id", settings.currentLanguageId);
            if (BaseApplication.userLoggedIn) {
                // user_id is sent only when logged in.
                jsonObject.put("user_id", (Object)UserUtils.getUserId());
            }
            final HttpClientUtils.ResponseWrapper response = HttpClientUtils.postBytesWithAuth(url, jsonObject.toString().getBytes());
            // A null response or empty body skips parsing and falls through to the API-check
            // dialog and AC001.
            if (response != null && !StringUtils2.isEmpty(response.getBodyText())) {
                final JSONObject jsonObject2 = new JSONObject(response.getBodyText());
                if (jsonObject2.has("status")) {
                    // RedeemState is static, so a reply without status or data keeps values from
                    // an earlier redeem.
                    RedeemState.status = jsonObject2.getString("status");
                }
                if (jsonObject2.has("data")) {
                    final JSONObject jsonObject3 = jsonObject2.getJSONObject("data");
                    if (jsonObject3.has("redeemed_user")) {
                        final String string = jsonObject3.getString("redeemed_user");
                        if (!StringUtils2.isEmpty(string)) {
                            // A non-numeric redeemed_user makes Integer.valueOf throw. That ends
                            // in the AC001 fallback.
                            RedeemState.redeemedUser = Integer.valueOf(string);
                        }
                    }
                }
                if (!StringUtils2.isEqual("0", RedeemState.status) && !StringUtils2.isEqual("AC008", RedeemState.status) && !StringUtils2.isEqual("AC009", RedeemState.status)) {
                    ResourceUtils.runOnUiThread((Runnable)new RedeemErrorDialogTask());
                }
                else {
                    // code comes from this task. status and redeemedUser are read from RedeemState
                    // when the posted runnable runs, not when it is posted.
                    ResourceUtils.runOnUiThread((Runnable)new Runnable() {
                        @Override
                        public final void run() {
                            final Intent intent = new Intent(BaseApplication.appContext, ActivityRegistry.INSTANCE.redeemTransferActivityClz);
                            intent.putExtra("code", VipRedeemCodeTask.this.code);
                            intent.putExtra("status", RedeemState.status);
                            intent.putExtra("redeemUser", RedeemState.redeemedUser);
                            ResourceUtils.startActivity(intent);
                        }
                    });
                }
                // The handler gets the status as it stands now, alongside the UI work posted
                // above.
                final String status = RedeemState.status;
                if (handler != null) {
                    final Message obtain = Message.obtain();
                    obtain.what = 1000018;
                    obtain.obj = status;
                    handler.sendMessage(obtain);
                }
                return;
            }
        }
        catch (Exception ex) {
            // Any exception, JSON errors included, leads to the same fallback as an empty reply.
            ex.printStackTrace();
        }
        ResourceUtils.runOnUiThread((Runnable)new RedeemApiCheckDialogTask());
        if (handler != null) {
            final Message obtain2 = Message.obtain();
            obtain2.what = 1000018;
            obtain2.obj = "AC001";
            handler.sendMessage(obtain2);
        }
    }
}
