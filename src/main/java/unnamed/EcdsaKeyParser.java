/*
 * Parses ECDSA keys from proto key serializations through EcdsaProtoSerialization. It also has
 * three static helpers: a five-int sum, building a ub2 from an exception through hh3 and rg3, and
 * appending four strings to a builder.
 */
package unnamed;

import ads_mobile_sdk.hh3;
import ads_mobile_sdk.rg3;
import ads_mobile_sdk.ub2;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.signature.internal.EcdsaProtoSerialization;

import java.security.GeneralSecurityException;

public final class EcdsaKeyParser implements KeyParser.KeyParsingFunction {
    /**
     * Plain int addition, which wraps on overflow: Integer.MAX_VALUE, 1 and three zeros give
     * Integer.MIN_VALUE.
     */
    public static int sumFive(int a, int b, int c, int d, int g) {
        return a + b + c + d + g;
    }

    public static ub2 toErrorResult(Exception exception) {
        rg3 builder = hh3.a();
        builder.a(exception);
        return builder.e();
    }

    public static void appendAll(StringBuilder builder, String s, String s2, String s3, String s4) {
        builder.append(s);
        builder.append(s2);
        builder.append(s3);
        builder.append(s4);
    }

    /**
     * Casts to ProtoKeySerialization and passes both arguments on; other serialization types throw
     * ClassCastException.
     */
    @Override
    public Key parseKey(Serialization serialization, SecretKeyAccess secretKeyAccess) throws GeneralSecurityException {
        return EcdsaProtoSerialization.f((ProtoKeySerialization) serialization, secretKeyAccess);
    }
}
