/*
 * Bundles several single-call adapters for different libraries behind one class, so one instance
 * can serve as a parameters parser, data-spec describer, bundle creator or throwing supplier. Each
 * interface method forwards directly to one library or helper call and keeps no state. Two static
 * helpers build a string with a number appended and throw a Cognito invalid-parameter exception.
 */
package unnamed;

import android.os.Bundle;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.exceptions.CognitoParameterInvalidException;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Format;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.aead.internal.AesGcmSivProtoSerialization;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.jwt.JwtHmacKeyManager;

public final class ParamsAdapter implements ParametersParser.ParametersParsingFunction, DataSpecDescriber,
        Bundleable.Creator, TinkBugException.ThrowingSupplier {

    /**
     * Appends the decimal form of i after str; for example, appendInt(7, "id") gives "id7".
     */
    public static String appendInt(int i, String str) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(i);
        return sb.toString();
    }

    /**
     * This never returns normally; every call throws with the given message.
     */
    public static void throwInvalidParameter(String message) {
        throw new CognitoParameterInvalidException(message);
    }

    @Override
    public String describe(DataSpecInfo dataSpec) {
        String str = dataSpec.key;
        // Prefers the explicit key and falls back to the URI's string form when the key is null.
        return str != null ? str : dataSpec.uri.toString();
    }

    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public Bundleable fromBundle(Bundle bundle) {
        return Format.a(bundle);
    }

    @Override // com.google.crypto.tink.internal.TinkBugException.ThrowingSupplier
    public Object get() {
        return JwtHmacKeyManager.c();
    }

    @Override // com.google.crypto.tink.internal.ParametersParser.ParametersParsingFunction
    public Parameters parseParameters(Serialization serialization) {
        // The cast throws ClassCastException when the serialization is not a
        // ProtoParametersSerialization.
        return AesGcmSivProtoSerialization.a((ProtoParametersSerialization) serialization);
    }
}
