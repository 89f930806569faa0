/*
 * Tink serialization function for AesGcmHkdfStreamingKey that delegates to
 * AesGcmHkdfStreamingProtoSerialization. It also holds static helpers that only throw.
 */
package unnamed;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.streamingaead.AesGcmHkdfStreamingKey;
import com.google.crypto.tink.streamingaead.internal.AesGcmHkdfStreamingProtoSerialization;
import com.gallelio.pad.v2.presentation.home.MainActivity;

public final class Logger9
    implements KeySerializer.KeySerializationFunction<AesGcmHkdfStreamingKey>, SerializerHolder {
  @Override
  public Serialization serializeKey(AesGcmHkdfStreamingKey key, SecretKeyAccess access) {
    return AesGcmHkdfStreamingProtoSerialization.b(key, access);
  }
  /**
   * Never returns normally; the bj1 carrying the message is caught and rethrown through
   * sneakyThrow.
   */
  public static void throwWithMessage(String message) {
    // Throws the checked exception without declaring it.
    try {
      throw new ads_mobile_sdk.bj1(message);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }
  public static void throwIllegalState() {
    throw new IllegalStateException();
  }

  @Override
  public void perform() {
    int value = MainActivity.ZERO_VALUE;
  }

  /**
   * The cast to T is erased at runtime, so the same Throwable is thrown unchanged while the
   * compiler needs no throws clause.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
