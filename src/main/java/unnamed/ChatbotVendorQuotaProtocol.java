package unnamed;

import android.os.Handler;

/** Holds the handler that ChatbotQuotaFetcher reports the quota request to. */
public final class ChatbotVendorQuotaProtocol {
    public final Handler handler;

    public ChatbotVendorQuotaProtocol(Handler handler) {
        this.handler = handler;
    }
}
