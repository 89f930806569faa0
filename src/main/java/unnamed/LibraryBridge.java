/*
 * Groups one-line adapters for several libraries. As a Bundleable creator it rebuilds a
 * HeartRating, and as a FeatureManager callback it passes the result on to FacebookSdk. As Tink
 * functions it parses a JWT ECDSA key and supplies AesGcmSivKeyManager.d(). Static helpers build
 * configured entries, write Compose slots and throw errors, and the instance methods share no
 * state.
 */
package unnamed;

import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.facebook.internal.FeatureManager;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.HeartRating;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.aead.AesGcmSivKeyManager;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.jwt.internal.JwtEcdsaProtoSerialization;

import java.security.GeneralSecurityException;

public final class LibraryBridge implements TinkBugException.ThrowingSupplier, FeatureManager.Callback, Bundleable.Creator,
        KeyParser.KeyParsingFunction {
    @Override
    public Bundleable fromBundle(Bundle bundle) {
        return HeartRating.b(bundle);
    }

    /**
     * Creates the entry from name, type and int, then sets option str2 to z before returning it.
     */
    public static ConfigEntry createConfigured(String str, EntryType entryType, int i, String str2, boolean z) {
        ConfigEntry entry = new ConfigEntry(str, entryType, i);
        entry.setOption(str2, z);
        return entry;
    }

    @Override
    public void onCompleted(boolean z) {
        FacebookSdk.a(z);
    }

    @Override
    public Key parseKey(Serialization serialization, SecretKeyAccess secretKeyAccess) throws GeneralSecurityException {
        // Fails with ClassCastException unless the serialization is a ProtoKeySerialization.
        return JwtEcdsaProtoSerialization.a((ProtoKeySerialization) serialization, secretKeyAccess);
    }

    @Override
    public Object get() {
        return AesGcmSivKeyManager.d();
    }

    /**
     * Always throws. The message names the stream and the bad count, for example "S#read(byte[])
     * returned invalid result: -2", followed by a second line.
     */
    public static void throwInvalidRead(int i, Object obj) {
        throw new IllegalStateException(obj + "#read(byte[]) returned invalid result: " + i + "\nThe InputStream implementation is buggy.");
    }

    public static void writeSlot(int i, androidx.compose.runtime.b slots, int i2, ComposeNodeApplier composeNodeApplier) {
        slots.z(i);
        slots.a(i2, composeNodeApplier);
    }

    public static void throwWriteError(int i, long j) {
        // Always throws. i is printed as a character, so 65 and 7 give "Failed writing A at index
        // 7".
        throw new ArrayIndexOutOfBoundsException("Failed writing " + ((char) i) + " at index " + j);
    }
}
