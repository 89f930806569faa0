package com.bitmovin.player.core.serializers;

import com.bitmovin.player.api.deficiency.PlayerErrorCode;

import unnamed.DecodingErrors;
import unnamed.Decoder;
import unnamed.ElementDescriptor;
import unnamed.Encoder;
import unnamed.JsonDeserializer;
import unnamed.PrimitiveDescriptors;
import unnamed.PrimitiveKind;

/**
 * Write-only serializer. A PlayerErrorCode is encoded as its bare int value rather than a
 * structure, and decoding always throws.
 */
public final class PlayerErrorCodeSerializer implements JsonDeserializer {

  public static final PlayerErrorCodeSerializer INSTANCE = new PlayerErrorCodeSerializer();

  private PlayerErrorCodeSerializer() {
  }

  public void write(Encoder encoder, PlayerErrorCode value) {
    // Only the numeric value is written, so the enum name is not part of the output.
    encoder.encodeInt(value.getValue());
  }

  @Override
  public void serialize(Encoder encoder, Object value) {
    write(encoder, (PlayerErrorCode) value);
  }

  @Override
  public Void deserialize(Decoder decoder) {
    throw DecodingErrors.create(decoder, "Deserialization of PlayerErrorCode not implemented");
  }

  private static final ElementDescriptor descriptor =
    PrimitiveDescriptors.create("PlayerErrorCode", PrimitiveKind.STRING.INSTANCE);

  @Override
  public ElementDescriptor getDescriptor() {
    return descriptor;
  }
}
