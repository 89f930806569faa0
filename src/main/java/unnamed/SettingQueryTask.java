/*
 * Queries the server for app settings on whatever thread runs it and reports the outcome to the
 * Handler of the SettingApplier given at construction. It builds the request URL from the platform
 * flag, build version and language id, then fetches it with the applier's token. The JSON is
 * parsed, the settings are applied, and the AIS operator code list and the Chromecast flag are
 * stored in shared singletons. Every path ends by sending one message, either success or failure.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dratatix.tv.lib.domain.SettingQueryInfo;
import com.dratatix.tv.lib.function.bigscreen.Chromecast;

import java.util.List;
import java.util.Locale;

/**
 * Fetches the setting query and reports through the applier's Handler. On success it sends what
 * 1000001 with the Setting as obj. Every failure path sets the same lastErrorCode and sends empty
 * message 1000002.
 */
public final class SettingQueryTask implements Runnable {
    public final SettingApplier protocol;

    public SettingQueryTask(SettingApplier applier) {
        this.protocol = applier;
    }

    @Override
    public final void run() {
        StringBuilder urlBuilder = new StringBuilder(UrlBuilder.build("/api/mobile?r=/setting/query2"));
        urlBuilder.append("&os=Android");
        urlBuilder.append("&platform_flag_label=").append(BaseApplication.getPlatformFlag());
        urlBuilder.append("&build_version=").append(BaseApplication.getAppVersionCode());
        urlBuilder.append("&language_flag_id=");
        Locale locale = DefaultLocales.locale;
        urlBuilder.append(AppSettings.INSTANCE.currentLanguageId);

        String apiUrl = urlBuilder.toString();
        Handler handler = protocol.cache;
        String token = protocol.token;

        // A null wrapper means no response was obtained and goes to the else branch.
        HttpClientUtils.ResponseWrapper httpResult = HttpClientUtils.getWithToken(apiUrl, null, token);
        if (httpResult != null) {
            httpResult.getBodyText();
            String httpJson = httpResult.getBodyText();
            // The body text is read before close(), and parsing then works only on that string.
            httpResult.close();

            boolean success = false;
            try {
                SettingQueryInfo settingQueryInfo = JsonUtils3.parseJson(SettingQueryInfo.class, httpJson, token);

                // Success needs, in order, a parsed object, a status with code 0, non-null data
                // and a non-null setting. If any check fails, success stays false.
                if (settingQueryInfo != null && settingQueryInfo.status != null && settingQueryInfo.status.code == 0) {
                    SettingQueryInfo.SettingData data = settingQueryInfo.data;
                    if (data != null) {
                        SettingQueryInfo.SettingData.Setting setting = data.setting;
                        if (setting != null) {
                            // Settings are applied before the handler is told. If applySettings
                            // throws, the catch reports failure, and no success message is sent.
                            SettingApplier.applySettings(data);

                            List<SettingQueryInfo.SettingData.Operator> operators = settingQueryInfo.data.operators_data;
                            if (operators != null && !operators.isEmpty()) {
                                // Every operator labelled AIS is checked, so if several carry code
                                // lists, the last one wins.
                                for (SettingQueryInfo.SettingData.Operator op : operators) {
                                    if ("AIS".equals(op.label)) {
                                        List<String> codes = op.code_list;
                                        if (codes != null) {
                                            UpgradeFlowState.INSTANCE.aisCodeList = codes;
                                            codes.toString();
                                        }
                                    }
                                }
                            }

                            // Only an is_allow_big_screen value that converts to 1 enables
                            // Chromecast; any other value turns it off.
                            Chromecast.INSTANCE.hasFunction = ValueUtils.toInt(settingQueryInfo.data.is_allow_big_screen) == 1;

                            Message msg = Message.obtain();
                            msg.what = 1000001;
                            msg.obj = setting;
                            handler.sendMessage(msg);
                            success = true;
                        }
                    }
                }

                // Reached when the JSON was parsed without throwing but a check failed, including
                // when parseJson returned null.
                if (!success) {
                    FirebaseCrashlytics.getInstance().log("SettingQueryProtocol,Json data exception");
                    BaseApplication.lastErrorCode = "A0007";
                    handler.sendEmptyMessage(1000002);
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
                BaseApplication.lastErrorCode = "A0007";
                handler.sendEmptyMessage(1000002);
            }
        } else {
            if (httpResult == null) {
                FirebaseCrashlytics.getInstance().log("SettingQueryProtocol,setting/query2 API Failed,httpResult is null");
            } else {
                FirebaseCrashlytics.getInstance().log("SettingQueryProtocol,setting/query2 API Failed,No Json returned");
            }
            BaseApplication.lastErrorCode = "A0007";
            handler.sendEmptyMessage(1000002);
        }
    }
}
