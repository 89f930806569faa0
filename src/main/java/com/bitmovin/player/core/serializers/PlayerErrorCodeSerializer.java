/*
 * Encodes a player error code as its bare integer value under a primitive INT descriptor named
 * PlayerErrorCode. Because write calls encodeInt directly and opens no structure, formats emit the
 * code as a single number, and the enclosing error event embeds that number as its code element.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;

import kotlin.NotImplementedError;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import com.bitmovin.player.api.deficiency.PlayerErrorCode;

import kotlinx.serialization.descriptors.PrimitiveKind;

public final class PlayerErrorCodeSerializer implements KSerializer {

  /**
   * Single shared instance, also used by ErrorEventSerializer for its code element.
   */
  public static final PlayerErrorCodeSerializer INSTANCE = new PlayerErrorCodeSerializer();

  private PlayerErrorCodeSerializer() {
  }

  public void write(Encoder encoder, PlayerErrorCode value) {
    // Only the code's numeric value is written. No name or other field of the code goes into the
    // output.
    encoder.encodeInt(value.getValue());
  }

  @Override
  public void serialize(Encoder encoder, Object value) {
    write(encoder, (PlayerErrorCode) value);
  }

  @Override
  public Void deserialize(Decoder decoder) {
    throw new NotImplementedError("An operation is not implemented: " + "Deserialization of PlayerErrorCode not implemented");
  }

  /**
   * The INT kind tells formats to expect a plain number, which agrees with encodeInt in write.
   */
  private static final SerialDescriptor descriptor =
    SerialDescriptorsKt.PrimitiveSerialDescriptor("PlayerErrorCode", PrimitiveKind.INT.INSTANCE);

  @Override
  public SerialDescriptor getDescriptor() {
    return descriptor;
  }
}
