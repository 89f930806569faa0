/*
 * Encodes a source item by copying its id and config into a SourceItemData and passing that to
 * SourceItemData's own serializer. The descriptor is taken from the same serializer, so the
 * reported shape always matches what write emits.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import com.bitmovin.player.core.support.SourceItem;

import unnamed.DecodingErrors;

public final class SourceItemSerializer implements KSerializer {

  public static final SourceItemSerializer INSTANCE = new SourceItemSerializer();

  private SourceItemSerializer() {
  }

  public void write(Encoder encoder, SourceItem source) {
    // The wrapper holds only the id and config, so those two values are all that gets written.
    encoder.encodeSerializableValue(
      SourceItemData.Companion.serializer(),
      new SourceItemData(source.getId(), source.getConfig()));
  }

  @Override
  public void serialize(Encoder encoder, Object value) {
    write(encoder, (SourceItem) value);
  }

  @Override
  public Void deserialize(Decoder decoder) {
    throw DecodingErrors.create(decoder, "Deserializing DefaultSource not implemented");
  }

  /**
   * Borrowed instead of built here, so any change to SourceItemData's fields changes this
   * descriptor too.
   */
  private static final SerialDescriptor descriptor =
    SourceItemData.Companion.serializer().getDescriptor();

  @Override
  public SerialDescriptor getDescriptor() {
    return descriptor;
  }
}
