package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dratatix.tv.lib.domain.ChatbotVenderQuotaInfo;

/**
 * "Contact us" by chat, posted on the "Chatbot" queue: it asks for the chatbot vendor quota
 * (ChatbotQuotaFetcher); with quota left it opens the chatbot page, otherwise the contact-us screen,
 * as the profile's contact entry does.
 */
public final class ChatbotEvent implements Runnable {

    @Override
    public void run() {
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                ChatbotVenderQuotaInfo info = msg.obj instanceof ChatbotVenderQuotaInfo ? (ChatbotVenderQuotaInfo) msg.obj : null;
                if (msg.what == 205 && info != null && Boolean.TRUE.equals(info.getHas_chatbot_quota())) {
                    Intent intent = new Intent(BaseApplication.instance, ActivityRegistry.doOpenWebActivityClz);
                    intent.putExtra("DO_OPEN_URL", AppUrlHelper.getCurrentServer().getChatbotWidgetUrl() + "?platform=android&country=" + AppSettings.countryCode
                            + "&lang=" + DefaultLocales.localeOf(AppSettings.currentLanguageId) + "&uid=" + UserUtils.getUserId());
                    ResourceUtils.startActivity(intent);
                } else {
                    ResourceUtils.openActivity(ActivityRegistry.contactUsActivity);
                }
            }
        };
        new ChatbotQuotaFetcher(new ChatbotVendorQuotaProtocol(handler)).run();
    }
}
