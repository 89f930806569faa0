/*
 * Encodes and decodes the default bandwidth meter type, whose only element is an integer weight
 * limit with a default of 2000. write skips the limit when it equals 2000 and the encoder does not
 * ask for defaults. deserialize accepts a structure with or without the element and restores 2000
 * when it is absent, so the default round-trips without being written. Unlike the required-field
 * serializers here, a missing element never raises an error.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import com.bitmovin.player.api.BandwidthMeterType;

import unnamed.DescriptorFactory;
import unnamed.UnknownFieldHandler;

public final class BandwidthMeterTypeSerializer
  implements KSerializer {

  /**
   * Single shared instance, reachable only through this field.
   */
  public static final BandwidthMeterTypeSerializer INSTANCE = new BandwidthMeterTypeSerializer();

  private BandwidthMeterTypeSerializer() {
  }

  public void write(
    Encoder encoder,
    BandwidthMeterType.Default bandwidthMeterTypeDefaults) {
    CompositeEncoder composite = encoder.beginStructure(getDescriptor());
    // The limit is only written when defaults are requested or it differs from 2000.
    if (composite.shouldEncodeElementDefault(getDescriptor(), 0) || bandwidthMeterTypeDefaults.getBandwidthEstimateWeightLimit() != 2000) {
      // Index 0 is the only element in the descriptor.
      composite.encodeIntElement(getDescriptor(), 0, bandwidthMeterTypeDefaults.getBandwidthEstimateWeightLimit());
    }
    composite.endStructure(getDescriptor());
  }

  @Override
  public void serialize(Encoder encoder, Object value) {
    write(encoder, (BandwidthMeterType.Default) value);
  }

  @Override
  public BandwidthMeterType.Default deserialize(Decoder decoder) {
    CompositeDecoder composite = decoder.beginStructure(getDescriptor());
    // Zero is only a placeholder. It survives only if the element is present with value 0, because
    // an absent element is replaced by 2000 below.
    int bandwidthEstimateWeightLimit = 0;
    int mask = 0;
    boolean running = true;
    while (running) {
      int index = composite.decodeElementIndex(getDescriptor());
      switch (index) {
        case -1:
          running = false;
          break;
        case 0:
          bandwidthEstimateWeightLimit = composite.decodeIntElement(getDescriptor(), 0);
          // Bit 1 records that the limit was read, even when its value equals the default.
          mask |= 1;
          break;
        default:
          // Any index other than -1 or 0 is unknown to this one-element structure.
          UnknownFieldHandler.panic(index);
          return null;
      }
    }
    composite.endStructure(getDescriptor());
    // An absent limit falls back to 2000.
    if (mask == 0) {
      // Example: an empty structure ends the loop at once with mask 0, so the limit becomes 2000.
      // An input holding 500 sets mask to 1 and keeps 500.
      bandwidthEstimateWeightLimit = 2000;
    }
    return new BandwidthMeterType.Default(bandwidthEstimateWeightLimit);
  }

  // Created together with its first, optional element.
  private static final PluginGeneratedSerialDescriptor descriptor = DescriptorFactory.create(
    "com.bitmovin.player.api.BandwidthMeterType.Default",
    null,
    1,
    "bandwidthEstimateWeightLimit",
    true);

  @Override
  public SerialDescriptor getDescriptor() {
    return descriptor;
  }
}
