/*
 * Groups unrelated adapters. Static helpers cast to MediaMetricsManager, set the DNS host-cache
 * persistence period on a builder, and append a RecyclerView's exception label. Two interface
 * callbacks pass a string to InAppMessageStreamManager.w and serialize Ed25519 public keys through
 * Tink's proto serialization.
 */
package unnamed;

import android.media.metrics.MediaMetricsManager;
import android.net.http.DnsOptions;

import androidx.recyclerview.widget.RecyclerView;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.signature.Ed25519PublicKey;
import com.google.crypto.tink.signature.internal.Ed25519ProtoSerialization;
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager;

import java.security.GeneralSecurityException;
import java.time.Duration;

public final class ObjectCompat implements KeySerializer.KeySerializationFunction, CompletionHandler {
    public static MediaMetricsManager asMediaMetricsManager(Object obj) {
        return (MediaMetricsManager) obj;
    }

    public static DnsOptions.Builder withHostCachePeriod(DnsOptions.Builder builder, Duration duration) {
        // Returns the builder that setPersistHostCachePeriod returns, so calls can be chained.
        return builder.setPersistHostCachePeriod(duration);
    }

    public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder sb) {
        sb.append(recyclerView.exceptionLabel());
        // The result is the whole builder contents, including anything appended before this call.
        return sb.toString();
    }

    @Override
    public void accept(Object obj) {
        // Any argument that is not a String fails the cast.
        InAppMessageStreamManager.w((String) obj);
    }

    @Override
    public Serialization serializeKey(Key key, SecretKeyAccess secretKeyAccess) throws GeneralSecurityException {
        // Only Ed25519PublicKey keys are accepted; any other Key type throws ClassCastException.
        return Ed25519ProtoSerialization.c((Ed25519PublicKey) key, secretKeyAccess);
    }
}
