/*
 * Encodes and decodes a device name as a structure with one required string element, name, at
 * index 0. write emits that single string. deserialize reads elements until the end marker,
 * records the name in a one-bit mask, and throws through the missing-fields handler when the name
 * never arrived. serialize casts the untyped value and passes it to write.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import com.bitmovin.player.api.DeviceDescription;

import unnamed.DescriptorFactory;
import unnamed.MissingFieldsHandler;
import unnamed.UnknownFieldHandler;

public final class DeviceNameSerializer implements KSerializer {

  /**
   * Single shared instance, reachable only through this field.
   */
  public static final DeviceNameSerializer INSTANCE = new DeviceNameSerializer();

  private DeviceNameSerializer() {
  }

  public void write(Encoder encoder, DeviceDescription.DeviceName deviceName) {
    CompositeEncoder composite = encoder.beginStructure(getDescriptor());
    // The name is written as a plain string element at index 0.
    composite.encodeStringElement(getDescriptor(), 0, deviceName.getName());
    composite.endStructure(getDescriptor());
  }

  @Override
  public void serialize(Encoder encoder, Object value) {
    write(encoder, (DeviceDescription.DeviceName) value);
  }

  @Override
  public DeviceDescription.DeviceName deserialize(Decoder decoder) {
    CompositeDecoder composite = decoder.beginStructure(getDescriptor());
    // Stays null until index 0 is decoded. The mask check keeps a null name from reaching the
    // constructor.
    String name = null;
    int mask = 0;
    boolean running = true;
    while (running) {
      int index = composite.decodeElementIndex(getDescriptor());
      switch (index) {
        case -1:
          running = false;
          break;
        case 0:
          name = composite.decodeStringElement(getDescriptor(), 0);
          // Bit 1 is the only bit, so the required mask is 1.
          mask |= 1;
          break;
        default:
          UnknownFieldHandler.panic(index);
          return null;
      }
    }
    composite.endStructure(getDescriptor());
    // Example: an empty structure leaves mask at 0, and the handler is given 0 against the
    // required 1 to name the missing element.
    if (mask != 1) {
      MissingFieldsHandler.throwMissingFields(mask, 1, getDescriptor());
      throw null;
    }
    return new DeviceDescription.DeviceName(name);
  }

  // Created together with its first element.
  private static final PluginGeneratedSerialDescriptor descriptor = DescriptorFactory.create(
    "com.bitmovin.player.api.DeviceDescription.DeviceName",
    null,
    1,
    "name",
    false);

  @Override
  public SerialDescriptor getDescriptor() {
    return descriptor;
  }
}
