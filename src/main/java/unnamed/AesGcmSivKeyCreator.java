/*
 * Adapts Tink's key-creation callback for AES-GCM-SIV: createKey casts the generic parameters to
 * AesGcmSivParameters and delegates to the key manager's static a.
 */
package unnamed;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.aead.AesGcmSivKeyManager;
import com.google.crypto.tink.aead.AesGcmSivParameters;
import com.google.crypto.tink.internal.KeyCreator;

public final class AesGcmSivKeyCreator implements KeyCreator {
    @Override
    public final Key createKey(Parameters parameters, Integer num) {
        // Passing any other Parameters subtype throws ClassCastException here; num is handed
        // through unchanged, null included.
        return AesGcmSivKeyManager.a((AesGcmSivParameters) parameters, num);
    }
}
