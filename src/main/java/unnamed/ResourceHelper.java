/*
 * Groups unrelated helpers. The instance methods implement four single-method library callback
 * interfaces, each by forwarding to one library call. The static methods create a NamedHandle,
 * cast to ImageDecoder, throw a formatted write error and release a resource according to its
 * runtime type.
 */
package unnamed;

import android.content.res.TypedArray;
import android.graphics.ImageDecoder;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.facebook.internal.FeatureManager;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.text.Cue;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.aead.AesGcmSivKeyManager;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.jwt.JwtEcdsaPublicKey;
import com.google.crypto.tink.jwt.internal.JwtEcdsaProtoSerialization;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public final class ResourceHelper implements TinkBugException.ThrowingSupplier, Bundleable.Creator, FeatureManager.Callback, KeySerializer.KeySerializationFunction {
    public static NamedHandle createHandle(Decoder decoder, String name) {
        // getClass serves as a null check: a null decoder throws NullPointerException before the
        // handle is made.
        decoder.getClass();
        return new NamedHandle(name);
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        return Cue.a(bundle);
    }

    @Override
    public Object get() {
        return AesGcmSivKeyManager.b();
    }

    public static ImageDecoder toImageDecoder(Object obj) {
        // Unchecked cast; any other type throws ClassCastException.
        return (ImageDecoder) obj;
    }

    @Override
    public void onCompleted(boolean success) {
        FacebookSdk.f(success);
    }

    public static void throwWriteError(int character, int index) {
        // The int is printed as a char: character 65 at index 3 gives "Failed writing A at index
        // 3".
        throw new ArrayIndexOutOfBoundsException("Failed writing " + ((char) character) + " at index " + index);
    }

    /**
     * Tests types in order and uses the first match: AutoCloseable, ExecutorService, TypedArray,
     * MediaMetadataRetriever, then MediaDrm. Anything else goes to BundleCreator.fail.
     */
    public static void closeResource(SupportStatement statement) throws Exception {
        if (statement instanceof AutoCloseable) {
            statement.close();
            return;
        }
        if (statement instanceof ExecutorService) {
            ExecutorService executorService = (ExecutorService) statement;
            // The common ForkJoinPool and executors that have already terminated are left alone.
            if (executorService != ForkJoinPool.commonPool() && !executorService.isTerminated()) {
                executorService.shutdown();
                boolean terminated = false;
                boolean interrupted = false;
                // Waits in one-day steps until termination. The first interrupt escalates to
                // shutdownNow, and later ones only restart the wait; the interrupt status is
                // restored at the end so the caller can still see it.
                while (!terminated) {
                    try {
                        terminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
                    } catch (InterruptedException e) {
                        if (!interrupted) {
                            executorService.shutdownNow();
                            interrupted = true;
                        }
                    }
                }
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                return;
            }
            return;
        }
        if (statement instanceof TypedArray) {
            ((TypedArray) statement).recycle();
            return;
        }
        if (statement instanceof MediaMetadataRetriever) {
            ((MediaMetadataRetriever) statement).release();
        } else if ((Object) statement instanceof MediaDrm) {
            ((MediaDrm) (Object) statement).release();
        } else {
            BundleCreator.fail();
        }
    }

    @Override
    public Serialization serializeKey(Key key, SecretKeyAccess secretKeyAccess) {
        return JwtEcdsaProtoSerialization.c((JwtEcdsaPublicKey) key, secretKeyAccess);
    }
}
