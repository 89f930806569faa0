/*
 * Encodes and decodes the player time-shift event as two required doubles: position at index 0 and
 * target at index 1. write emits both in index order. deserialize accepts them in any order, sets
 * bit 1 for position and bit 2 for target, and builds the event only when the mask reaches 3.
 * Otherwise it throws through the missing-fields handler.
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

public final class TimeShiftEventSerializer implements KSerializer {

  /**
   * Single shared instance, reachable only through this field.
   */
  public static final TimeShiftEventSerializer INSTANCE = new TimeShiftEventSerializer();

  private TimeShiftEventSerializer() {
  }

  public void write(Encoder encoder, PlayerEvent.TimeShift timeShift) {
    CompositeEncoder composite = encoder.beginStructure(getDescriptor());
    // Position goes first, at index 0, matching the descriptor's first element.
    composite.encodeDoubleElement(getDescriptor(), 0, timeShift.getPosition());
    // Target goes second, at index 1, matching the element added after creation.
    composite.encodeDoubleElement(getDescriptor(), 1, timeShift.getTarget());
    composite.endStructure(getDescriptor());
  }

  @Override
  public void serialize(Encoder encoder, Object value) {
    write(encoder, (PlayerEvent.TimeShift) value);
  }

  @Override
  public PlayerEvent.TimeShift deserialize(Decoder decoder) {
    CompositeDecoder composite = decoder.beginStructure(getDescriptor());
    // Both start at 0.0 as placeholders. The mask check keeps a missing one from being mistaken
    // for a real 0.0.
    double position = 0.0;
    double target = 0.0;
    // A complete structure sets both bits, giving 1 + 2 = 3.
    int mask = 0;
    boolean running = true;
    while (running) {
      int index = composite.decodeElementIndex(getDescriptor());
      switch (index) {
        case -1:
          running = false;
          break;
        case 0:
          position = composite.decodeDoubleElement(getDescriptor(), 0);
          mask |= 1;
          break;
        case 1:
          target = composite.decodeDoubleElement(getDescriptor(), 1);
          mask |= 2;
          break;
        default:
          UnknownFieldHandler.panic(index);
          return null;
      }
    }
    composite.endStructure(getDescriptor());
    // Example: only target present gives mask 2, and the handler reports position missing against
    // the required 3.
    if (mask != 3) {
      MissingFieldsHandler.throwMissingFields(mask, 3, getDescriptor());
      throw null;
    }
    // The constructor receives position first and target second, in the same order the elements
    // were decoded into.
    return new PlayerEvent.TimeShift(position, target);
  }

  private static final PluginGeneratedSerialDescriptor descriptor;
  static {
    // Created together with its first element.
    PluginGeneratedSerialDescriptor classDescriptor = DescriptorFactory.create(
      "com.bitmovin.player.api.event.PlayerEvent.TimeShift",
      null,
      2,
      "position",
      false);
    // Added second, so it takes index 1 and must stay in step with the target index used in write
    // and deserialize.
    classDescriptor.addElement("target", false);
    descriptor = classDescriptor;
  }

  @Override
  public SerialDescriptor getDescriptor() {
    return descriptor;
  }
}
