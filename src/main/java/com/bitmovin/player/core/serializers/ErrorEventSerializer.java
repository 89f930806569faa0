/*
 * Encodes and decodes a player error event as two required elements: an error code at index 0,
 * handled by PlayerErrorCodeSerializer, and a message string at index 1. write emits the code
 * through that serializer, which writes the code as an integer, and then the message. deserialize
 * reads both in any order, tracks them in a two-bit mask, and throws through the missing-fields
 * handler unless both arrived.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import com.bitmovin.player.api.deficiency.PlayerErrorCode;
import com.bitmovin.player.api.event.PlayerEvent;

import unnamed.DescriptorFactory;
import unnamed.MissingFieldsHandler;
import unnamed.UnknownFieldHandler;

public final class ErrorEventSerializer implements KSerializer {

  /**
   * Single shared instance, reachable only through this field.
   */
  public static final ErrorEventSerializer INSTANCE = new ErrorEventSerializer();

  private ErrorEventSerializer() {
  }

  public void write(Encoder encoder, PlayerEvent.Error error) {
    CompositeEncoder composite = encoder.beginStructure(getDescriptor());
    // The code is handed to PlayerErrorCodeSerializer, which writes it as its integer value
    // instead of a nested structure.
    composite.encodeSerializableElement(
      getDescriptor(),
      0,
      PlayerErrorCodeSerializer.INSTANCE,
      error.getCode());
    // Index 1, written after the code to keep index order.
    composite.encodeStringElement(getDescriptor(), 1, error.getMessage());
    composite.endStructure(getDescriptor());
  }

  @Override
  public void serialize(Encoder encoder, Object value) {
    write(encoder, (PlayerEvent.Error) value);
  }

  @Override
  public PlayerEvent.Error deserialize(Decoder decoder) {
    CompositeDecoder composite = decoder.beginStructure(getDescriptor());
    PlayerErrorCode code = null;
    String message = null;
    int mask = 0;
    boolean running = true;
    while (running) {
      int index = composite.decodeElementIndex(getDescriptor());
      switch (index) {
        case -1:
          running = false;
          break;
        case 0:
          // Decoding the code goes through the same PlayerErrorCodeSerializer used by write.
          code = (PlayerErrorCode) composite.decodeSerializableElement(getDescriptor(), 0, PlayerErrorCodeSerializer.INSTANCE, code);
          mask |= 1;
          break;
        case 1:
          message = composite.decodeStringElement(getDescriptor(), 1);
          mask |= 2;
          break;
        default:
          UnknownFieldHandler.panic(index);
          return null;
      }
    }
    composite.endStructure(getDescriptor());
    // Example: only the message present gives mask 2, not 3, which the handler reports as the code
    // missing.
    if (mask != 3) {
      MissingFieldsHandler.throwMissingFields(mask, 3, getDescriptor());
      throw null;
    }
    return new PlayerEvent.Error(code, message, null);
  }

  private static final PluginGeneratedSerialDescriptor descriptor;
  static {
    // Created together with its first element.
    PluginGeneratedSerialDescriptor classDescriptor = DescriptorFactory.create(
      "com.bitmovin.player.api.event.PlayerEvent.Error",
      null,
      2,
      "code",
      false);
    // Added second, so it takes index 1.
    classDescriptor.addElement("message", false);
    descriptor = classDescriptor;
  }

  @Override
  public SerialDescriptor getDescriptor() {
    return descriptor;
  }
}
