/*
 * Encodes and decodes the playback-finished player event as a structure with no elements. write
 * opens and closes an empty structure under a zero-element descriptor. deserialize accepts only
 * the end marker as its first index and then returns a new event, since there is no data to carry
 * over.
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

public final class PlaybackFinishedEventSerializer
  implements KSerializer {

  /**
   * Single shared instance, reachable only through this field.
   */
  public static final PlaybackFinishedEventSerializer INSTANCE = new PlaybackFinishedEventSerializer();

  private PlaybackFinishedEventSerializer() {
  }

  public void write(Encoder encoder, PlayerEvent.PlaybackFinished playbackFinished) {
    // Begin and end with nothing in between give an empty structure in the output.
    CompositeEncoder composite = encoder.beginStructure(getDescriptor());
    composite.endStructure(getDescriptor());
  }

  @Override
  public void serialize(Encoder encoder, Object value) {
    write(encoder, (PlayerEvent.PlaybackFinished) value);
  }

  @Override
  public PlayerEvent.PlaybackFinished deserialize(Decoder decoder) {
    CompositeDecoder composite = decoder.beginStructure(getDescriptor());
    // A single index read is enough, because the structure has no elements to loop over.
    int index = composite.decodeElementIndex(getDescriptor());
    // The event has no elements, so anything but the end marker is unknown.
    if (index != -1) {
      UnknownFieldHandler.panic(index);
      return null;
    }
    composite.endStructure(getDescriptor());
    return new PlayerEvent.PlaybackFinished();
  }

  /**
   * Zero elements and a null generated-serializer slot, so no element names exist for a decoder to
   * match.
   */
  private static final PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor(
    "com.bitmovin.player.api.event.PlayerEvent.PlaybackFinished",
    null,
    0);

  @Override
  public SerialDescriptor getDescriptor() {
    return descriptor;
  }
}
