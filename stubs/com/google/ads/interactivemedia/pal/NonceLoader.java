// Stand-in for IMA PAL's NonceLoader: makes the nonce of a request (URL-safe Base64 of its facts) without any network.
package com.google.ads.interactivemedia.pal;

import android.content.Context;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.util.Map;

public class NonceLoader {
    private final ConsentSettings consentSettings;

    public NonceLoader(Context context, ConsentSettings consentSettings) {
        this.consentSettings = consentSettings;
    }

    public Task<NonceManager> loadNonceManager(NonceRequest request) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : request.values().entrySet()) {
            text.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        text.append("storage=").append(consentSettings.getAllowStorage());
        String nonce = Base64.encodeToString(text.toString().getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        // Returns an already-completed task with no network call, whereas PAL's loader completes
        // its task asynchronously.
        return Tasks.forResult(new NonceManager(nonce));
    }
}
