/*
 * Collects small static helpers together with single-method callback implementations, each of
 * which casts its argument where needed and delegates to one library call. The static helpers read
 * an inset, append a character, always throw for a serialized-size error, and store two
 * string-to-integer map entries.
 */
package unnamed;

import android.graphics.Insets;
import android.view.SurfaceView;

import com.facebook.appevents.AppEventsManager$start$1;
import com.facebook.internal.FeatureManager;
import com.google.android.exoplayer2.util.DebugViewProvider;
import com.google.crypto.tink.ConfigurationFips140v2;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.prf.PredefinedPrfParameters;
import com.google.crypto.tink.signature.RsaSsaPssPrivateKey;
import com.google.crypto.tink.signature.SlhDsaParameters;
import com.google.crypto.tink.signature.internal.SlhDsaProtoSerialization;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.InvalidKeySpecException;
import java.util.HashMap;

public final class UtilityHelpers implements FeatureManager.Callback, PrimitiveConstructor.PrimitiveConstructionFunction,
        DebugViewProvider, ParametersSerializer.ParametersSerializationFunction, TinkBugException.ThrowingSupplier {
    /**
     * Only the top inset is returned; left, right and bottom are ignored.
     */
    public static int getInsetTop(Insets insets) {
        return insets.top;
    }

    /**
     * Builds a new string without changing the input; for example, appendChar("ab", 'c') gives
     * "abc".
     */
    public static String appendChar(String partial, char nextChar) {
        String str = new StringBuilder(partial)
                .append(nextChar)
                .toString();
        return str;
    }

    /**
     * Capacity only sets the builder's initial size. The method never returns normally:
     * serializedSize -3, for example, throws IllegalStateException "serialized size must be
     * non-negative, was -3".
     */
    public static void checkSerializedSize(int capacity, int serializedSize) {
        String s = new StringBuilder(capacity)
                .append("serialized size must be non-negative, was ")
                .append(serializedSize)
                .toString();
        throw new IllegalStateException(s);
    }


    /**
     * This puts value under str and value1 under str2; if the two keys are equal, the second put
     * wins and the map keeps value1.
     */
    public static void putPair(int value, HashMap map, String str, int value1, String str2) {
        map.put(str, Integer.valueOf(value));
        map.put(str2, Integer.valueOf(value1));
    }

    @Override
    public Object constructPrimitive(Key firstKey) throws NoSuchAlgorithmException, NoSuchProviderException,
            InvalidKeySpecException {

        // Only RsaSsaPssPrivateKey keys are accepted; any other key type throws
        // ClassCastException.
        RsaSsaPssPrivateKey rsaSsaPssPrivateKey = (RsaSsaPssPrivateKey) firstKey;
        return ConfigurationFips140v2.d(rsaSsaPssPrivateKey);

    }


    @Override
    public Object get() throws InvalidAlgorithmParameterException {
        // Each call delegates straight to PredefinedPrfParameters.b() and returns its result.
        return PredefinedPrfParameters.b();
    }

    @Override // com.google.android.exoplayer2.util.DebugViewProvider
    public SurfaceView getDebugPreviewSurfaceView(int firstUid, int secondUid) {
        // Both ids are passed unchanged to the static DebugViewProvider.a.
        return DebugViewProvider.a(firstUid, secondUid);
    }

    @Override // com.facebook.internal.FeatureManager.Callback
    public void onCompleted(boolean firstFlag) {
        // The completion flag is passed unchanged to AppEventsManager$start$1.a.
        AppEventsManager$start$1.a(firstFlag);
    }

    @Override
    public Serialization serializeParameters(Parameters mainParameters) throws GeneralSecurityException {

        // Only SlhDsaParameters are accepted; any other parameter type throws ClassCastException
        // before serialization starts.
        SlhDsaParameters slhDsaParameters = (SlhDsaParameters) mainParameters;
        return SlhDsaProtoSerialization.f(slhDsaParameters);

    }
}
