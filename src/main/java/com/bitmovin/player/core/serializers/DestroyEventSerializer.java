/*
 * Encodes and decodes the player destroy event as a structure with no elements. write opens and
 * immediately closes an empty structure under a zero-element descriptor. deserialize expects the
 * first element index to be the end marker, then returns a new event built from nothing in the
 * input.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import com.bitmovin.player.api.event.PlayerEvent;

import unnamed.UnknownFieldHandler;

public final class DestroyEventSerializer implements KSerializer {

  /**
   * Single shared instance, reachable only through this field.
   */
  public static final DestroyEventSerializer INSTANCE = new DestroyEventSerializer();

  private DestroyEventSerializer() {
  }

  public void write(Encoder encoder, PlayerEvent.Destroy destroy) {
    // Nothing is written between begin and end, so the encoded form is an empty structure.
    CompositeEncoder composite = encoder.beginStructure(getDescriptor());
    composite.endStructure(getDescriptor());
  }

  @Override
  public void serialize(Encoder encoder, Object value) {
    write(encoder, (PlayerEvent.Destroy) value);
  }

  @Override
  public PlayerEvent.Destroy deserialize(Decoder decoder) {
    CompositeDecoder composite = decoder.beginStructure(getDescriptor());
    // Only one index is read, because there are no elements to loop over.
    int index = composite.decodeElementIndex(getDescriptor());
    // The event has no elements, so anything but the end marker is unknown.
    if (index != -1) {
      UnknownFieldHandler.panic(index);
      return null;
    }
    composite.endStructure(getDescriptor());
    // The event takes no arguments, so every decoded destroy event is a fresh, identical object.
    return new PlayerEvent.Destroy();
  }

  /**
   * Zero elements and a null generated-serializer slot, built directly instead of through the
   * factory used by the serializers that have elements.
   */
  private static final PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor(
    "com.bitmovin.player.api.event.PlayerEvent.Destroy",
    null,
    0);

  @Override
  public SerialDescriptor getDescriptor() {
    return descriptor;
  }
}
