/*
 * Encodes and decodes the player time-changed event as a structure with one required double, time,
 * at index 0. write emits the time. deserialize loops until the end marker, sets bit 1 when the
 * time is read, and throws through the missing-fields handler if it never was. serialize casts the
 * untyped value and hands it to write.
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

import unnamed.DescriptorFactory;
import unnamed.MissingFieldsHandler;
import unnamed.UnknownFieldHandler;

public final class TimeChangedEventSerializer
  implements KSerializer {

  /**
   * Single shared instance, reachable only through this field.
   */
  public static final TimeChangedEventSerializer INSTANCE = new TimeChangedEventSerializer();

  private TimeChangedEventSerializer() {
  }

  public void write(Encoder encoder, PlayerEvent.TimeChanged timeChanged) {
    CompositeEncoder composite = encoder.beginStructure(getDescriptor());
    // The time is written as a double element at index 0.
    composite.encodeDoubleElement(getDescriptor(), 0, timeChanged.getTime());
    composite.endStructure(getDescriptor());
  }

  @Override
  public void serialize(Encoder encoder, Object value) {
    write(encoder, (PlayerEvent.TimeChanged) value);
  }

  @Override
  public PlayerEvent.TimeChanged deserialize(Decoder decoder) {
    CompositeDecoder composite = decoder.beginStructure(getDescriptor());
    // The value 0.0 is a placeholder. It only reaches the constructor when the element itself
    // carried 0.0, because the mask check rejects a missing time.
    double time = 0.0;
    int mask = 0;
    boolean running = true;
    while (running) {
      int index = composite.decodeElementIndex(getDescriptor());
      switch (index) {
        case -1:
          running = false;
          break;
        case 0:
          time = composite.decodeDoubleElement(getDescriptor(), 0);
          // Bit 1 is the only bit, so the required mask is 1.
          mask |= 1;
          break;
        default:
          // Any index other than -1 or 0 is unknown to this one-element structure.
          UnknownFieldHandler.panic(index);
          return null;
      }
    }
    composite.endStructure(getDescriptor());
    // Example: an empty structure leaves mask at 0, and the handler is given 0 against the
    // required 1.
    if (mask != 1) {
      MissingFieldsHandler.throwMissingFields(mask, 1, getDescriptor());
      throw null;
    }
    return new PlayerEvent.TimeChanged(time);
  }

  // Created together with its first element.
  private static final PluginGeneratedSerialDescriptor descriptor = DescriptorFactory.create(
    "com.bitmovin.player.api.event.PlayerEvent.TimeChanged",
    null,
    1,
    "time",
    false);

  @Override
  public SerialDescriptor getDescriptor() {
    return descriptor;
  }
}
