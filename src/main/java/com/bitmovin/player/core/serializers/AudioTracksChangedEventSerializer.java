/*
 * Encodes and decodes an audio-tracks-changed source event as a two-element structure: the old
 * track list at index 0 and the new track list at index 1, both required. write opens a structure
 * under the shared static descriptor and writes the two lists in index order. deserialize takes
 * elements in whatever order the decoder reports them, sets one mask bit per element seen, and
 * builds the event only when both bits are set. serialize is the untyped entry point; it casts and
 * hands off to write.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import com.bitmovin.player.api.event.SourceEvent;
import com.bitmovin.player.api.media.audio.AudioTrack;

import java.util.List;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.ContextualSerializer;
import unnamed.DescriptorFactory;
import unnamed.MissingFieldsHandler;
import kotlin.jvm.internal.Reflection;
import unnamed.UnknownFieldHandler;

public final class AudioTracksChangedEventSerializer
  implements KSerializer {

  /**
   * Single shared instance. The private constructor means callers reach the serializer only
   * through this field.
   */
  public static final AudioTracksChangedEventSerializer INSTANCE =
    new AudioTracksChangedEventSerializer();

  private AudioTracksChangedEventSerializer() {
  }

  public void write(
    Encoder encoder,
    SourceEvent.AudioTracksChanged audioTracksChanged) {
    // Every element call here and in deserialize passes the same descriptor, so the indexes 0 and
    // 1 must match the order the elements are added to it below.
    CompositeEncoder composite = encoder.beginStructure(getDescriptor());
    // Each track goes through a contextual serializer for AudioTrack, so the encoder's serializers
    // module decides the item format. The list wrapper writes the items in list order.
    composite.encodeSerializableElement(
      getDescriptor(),
      0,
      new ArrayListSerializer<>(
        new ContextualSerializer<>(
          Reflection.getOrCreateKotlinClass(AudioTrack.class),
          null,
          new KSerializer[0])),
      audioTracksChanged.getOldAudioTracks());
    // Same list-of-contextual-AudioTrack serializer as index 0, applied to the new tracks.
    composite.encodeSerializableElement(
      getDescriptor(),
      1,
      new ArrayListSerializer<>(
        new ContextualSerializer<>(
          Reflection.getOrCreateKotlinClass(AudioTrack.class),
          null,
          new KSerializer[0])),
      audioTracksChanged.getNewAudioTracks());
    composite.endStructure(getDescriptor());
  }

  @Override
  public void serialize(Encoder encoder, Object value) {
    write(encoder, (SourceEvent.AudioTracksChanged) value);
  }

  @Override
  public SourceEvent.AudioTracksChanged deserialize(Decoder decoder) {
    CompositeDecoder composite = decoder.beginStructure(getDescriptor());
    // Both lists stay null until their element is decoded. The mask check below rejects the
    // structure before a null could reach the constructor.
    List oldAudioTracks = null;
    List newAudioTracks = null;
    // Bit 1 marks oldAudioTracks and bit 2 marks newAudioTracks, so a complete structure gives 3.
    int mask = 0;
    boolean running = true;
    while (running) {
      // An index of -1 is the decoder's end-of-structure marker. Any index other than -1, 0 or 1
      // falls to the unknown-field handler.
      int index = composite.decodeElementIndex(getDescriptor());
      switch (index) {
        case -1:
          running = false;
          break;
        case 0:
          oldAudioTracks = (List) composite.decodeSerializableElement(getDescriptor(), 0, new ArrayListSerializer<>(
            new ContextualSerializer<>(
              Reflection.getOrCreateKotlinClass(AudioTrack.class),
              null,
              new KSerializer[0])), oldAudioTracks);
          mask |= 1;
          break;
        case 1:
          newAudioTracks = (List) composite.decodeSerializableElement(getDescriptor(), 1, new ArrayListSerializer<>(
            new ContextualSerializer<>(
              Reflection.getOrCreateKotlinClass(AudioTrack.class),
              null,
              new KSerializer[0])), newAudioTracks);
          mask |= 2;
          break;
        default:
          UnknownFieldHandler.panic(index);
          return null;
      }
    }
    composite.endStructure(getDescriptor());
    // If only oldAudioTracks arrived, mask is 1, not 3, and the handler is given the seen mask 1
    // and the required mask 3 to report the missing element.
    if (mask != 3) {
      MissingFieldsHandler.throwMissingFields(mask, 3, getDescriptor());
      throw null;
    }
    return new SourceEvent.AudioTracksChanged(oldAudioTracks, newAudioTracks);
  }

  /**
   * Built once in the static block: the serial name, null in the generated-serializer slot, and a
   * count of two elements. The first element, oldAudioTracks, is created with the descriptor and
   * marked not optional.
   */
  private static final PluginGeneratedSerialDescriptor descriptor;
  static {
    // Created together with its first element.
    PluginGeneratedSerialDescriptor classDescriptor = DescriptorFactory.create(
      "com.bitmovin.player.api.event.SourceEvent.AudioTracksChanged",
      null,
      2,
      "oldAudioTracks",
      false);
    // Added second, so it takes index 1. Like the first element it is not optional, which matches
    // the required-mask check in deserialize.
    classDescriptor.addElement("newAudioTracks", false);
    descriptor = classDescriptor;
  }

  @Override
  public SerialDescriptor getDescriptor() {
    return descriptor;
  }
}
