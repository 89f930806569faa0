/*
 * Converts a thumbnail track to and from ThumbnailTrackData, letting that class's serializer
 * define the encoded form. write copies the url, id and default flag into the data object.
 * deserialize decodes the data object and builds a ThumbnailTrack from its url and id. The
 * descriptor is borrowed from the same data serializer.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import com.bitmovin.player.api.media.thumbnail.ThumbnailTrack;

import java.util.Objects;


public final class ThumbnailTrackSerializer implements KSerializer {

  /**
   * Single shared instance, reachable only through this field.
   */
  public static final ThumbnailTrackSerializer INSTANCE = new ThumbnailTrackSerializer();

  private ThumbnailTrackSerializer() {
  }

  public void write(Encoder encoder, ThumbnailTrack thumbnailTrack) {
    encoder.encodeSerializableValue(
      ThumbnailTrackData.Companion.serializer(),
      new ThumbnailTrackData(
        thumbnailTrack.getUrl(),
        thumbnailTrack.getId(),
        Boolean.valueOf(thumbnailTrack.isDefault())));
  }

  @Override
  public void serialize(Encoder encoder, Object value) {
    write(encoder, (ThumbnailTrack) value);
  }

  @Override
  public ThumbnailTrack deserialize(Decoder decoder) {
    ThumbnailTrackData data = decoder.decodeSerializableValue(ThumbnailTrackData.Companion.serializer());
    // A null id selects the url-only constructor, and a present id uses the two-argument one. A
    // null url throws NullPointerException from requireNonNull in either branch.
    return data.getId() == null
      ? new ThumbnailTrack(Objects.requireNonNull(data.getUrl()))
      : new ThumbnailTrack(Objects.requireNonNull(data.getUrl()), data.getId());
  }

  /**
   * Taken from ThumbnailTrackData's serializer, so it describes exactly the structure that write
   * and deserialize exchange.
   */
  private static final SerialDescriptor descriptor =
    ThumbnailTrackData.Companion.serializer().getDescriptor();

  @Override
  public SerialDescriptor getDescriptor() {
    return descriptor;
  }
}
