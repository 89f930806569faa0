/*
 * One object that serves three callback interfaces plus a cast helper. keyType changes only
 * serializeKey: 1 serializes a JwtRsaSsaPssPublicKey, and any other value serializes an
 * RsaSsaPkcs1PrivateKey. get always returns HkdfPrfKeyManager.d(), and evaluate is a pure check of
 * its five integer arguments.
 */
package unnamed;

import android.adservices.measurement.MeasurementManager;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.jwt.JwtRsaSsaPssPublicKey;
import com.google.crypto.tink.jwt.internal.JwtRsaSsaPssProtoSerialization;
import com.google.crypto.tink.prf.HkdfPrfKeyManager;
import com.google.crypto.tink.signature.RsaSsaPkcs1PrivateKey;
import com.google.crypto.tink.signature.internal.RsaSsaPkcs1ProtoSerialization;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;

public final class TinkKeySerializer implements TinkBugException.ThrowingSupplier, KeySerializer.KeySerializationFunction, TagFrameDecoder.FrameFilter {
  public final int keyType;

  public TinkKeySerializer(int keyType) {
    this.keyType = keyType;
  }

  /**
   * A plain cast: a wrong type throws ClassCastException, and null comes back as null.
   */
  public static MeasurementManager asMeasurementManager(Object object) {
    return (MeasurementManager)object;
  }

  @Override
  public boolean evaluate(int n, int n2, int n3, int n4, int n5) {
    // True when n2, n3 and n4 match one of two fixed three-value sequences and either n5 matches
    // that sequence's fourth value or n equals 2. For example, n = 2 with 67, 79, 77 returns true
    // for any n5.
    return n2 == 67 && n3 == 79 && n4 == 77 && (n5 == 77 || n == 2) || n2 == 77 && n3 == 76 && n4 == 76 && (n5 == 84 || n == 2);
  }

  @Override
  public Object get() throws InvalidAlgorithmParameterException {
    return HkdfPrfKeyManager.d();
  }

  @Override
  public Serialization serializeKey(Key key, SecretKeyAccess secretKeyAccess) throws GeneralSecurityException {
    // Case 1 has no body and leaves the switch, so only keyType 1 reaches the JWT serializer
    // below.
    switch (this.keyType) {
      default: {
        return RsaSsaPkcs1ProtoSerialization.c((RsaSsaPkcs1PrivateKey)key, secretKeyAccess);
      }
      case 1: 
    }
    return JwtRsaSsaPssProtoSerialization.e((JwtRsaSsaPssPublicKey)key, secretKeyAccess);
  }
}
