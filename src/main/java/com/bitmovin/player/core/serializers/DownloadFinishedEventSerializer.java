/*
 * Encodes and decodes a download-finished source event as seven required elements in fixed index
 * order: download type, url, last redirect location, download time, HTTP status, size and success
 * flag. write emits them in index order with a type-specific call each. The enum goes through an
 * EnumSerializer and the nullable redirect location goes through a nullable string element.
 * deserialize accepts them in any order, sets bit i for index i, and builds the event only when
 * all seven bits are set.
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
import com.bitmovin.player.api.network.HttpRequestType;

import unnamed.DescriptorFactory;
import kotlinx.serialization.internal.EnumSerializer;
import unnamed.MissingFieldsHandler;
import kotlinx.serialization.internal.StringSerializer;
import unnamed.UnknownFieldHandler;

public final class DownloadFinishedEventSerializer
  implements KSerializer {

  /**
   * Single shared instance, reachable only through this field.
   */
  public static final DownloadFinishedEventSerializer INSTANCE =
    new DownloadFinishedEventSerializer();

  private DownloadFinishedEventSerializer() {
  }

  public void write(Encoder encoder, SourceEvent.DownloadFinished downloadFinished) {
    CompositeEncoder composite = encoder.beginStructure(getDescriptor());
    // The enum serializer is built from HttpRequestType.values(), so the position of each constant
    // in that array is the index the encoder sees.
    composite.encodeSerializableElement(
      getDescriptor(),
      0,
      new EnumSerializer<>("com.bitmovin.player.api.network.HttpRequestType",
        HttpRequestType.values()),
      downloadFinished.getDownloadType());
    composite.encodeStringElement(getDescriptor(), 1, downloadFinished.getUrl());
    // Written through the nullable path, so a null redirect location is encoded as an explicit
    // null and the element is still present.
    composite.encodeNullableSerializableElement(getDescriptor(), 2, StringSerializer.INSTANCE, downloadFinished.getLastRedirectLocation());
    composite.encodeDoubleElement(getDescriptor(), 3, downloadFinished.getDownloadTime());
    // encodeIntElement takes the descriptor first and the index second, like the other element
    // calls here.
    composite.encodeIntElement(getDescriptor(), 4, downloadFinished.getHttpStatus());
    composite.encodeLongElement(getDescriptor(), 5, downloadFinished.getSize());
    composite.encodeBooleanElement(getDescriptor(), 6, downloadFinished.isSuccess());
    composite.endStructure(getDescriptor());
  }

  @Override
  public void serialize(Encoder encoder, Object value) {
    write(encoder, (SourceEvent.DownloadFinished) value);
  }

  @Override
  public SourceEvent.DownloadFinished deserialize(Decoder decoder) {
    CompositeDecoder composite = decoder.beginStructure(getDescriptor());
    // Each local holds a placeholder until its element is decoded. The mask check guarantees all
    // seven were overwritten before construction.
    HttpRequestType downloadType = null;
    String url = null;
    String lastRedirectLocation = null;
    double downloadTime = 0.0;
    int httpStatus = 0;
    long size = 0L;
    boolean isSuccess = false;
    // Bit i stands for element i, so the full set is 1+2+4+8+16+32+64 = 127.
    int mask = 0;
    boolean running = true;
    while (running) {
      int index = composite.decodeElementIndex(getDescriptor());
      switch (index) {
        case -1:
          running = false;
          break;
        case 0:
          // The enum is decoded with an enum serializer built the same way as in write.
          downloadType = (HttpRequestType) composite.decodeSerializableElement(getDescriptor(),
            0,
            new EnumSerializer<>("com.bitmovin.player.api.network.HttpRequestType",
              HttpRequestType.values()),
            downloadType);
          mask |= 1;
          break;
        case 1:
          url = composite.decodeStringElement(getDescriptor(), 1);
          mask |= 2;
          break;
        case 2:
          // A decoded explicit null still sets bit 4, so null counts as present. Only a missing
          // element fails the check.
          lastRedirectLocation = composite.decodeNullableSerializableElement(getDescriptor(), 2, StringSerializer.INSTANCE, lastRedirectLocation);
          mask |= 4;
          break;
        case 3:
          downloadTime = composite.decodeDoubleElement(getDescriptor(), 3);
          mask |= 8;
          break;
        case 4:
          httpStatus = composite.decodeIntElement(getDescriptor(), 4);
          mask |= 16;
          break;
        case 5:
          size = composite.decodeLongElement(getDescriptor(), 5);
          mask |= 32;
          break;
        case 6:
          isSuccess = composite.decodeBooleanElement(getDescriptor(), 6);
          mask |= 64;
          break;
        default:
          UnknownFieldHandler.panic(index);
          return null;
      }
    }
    composite.endStructure(getDescriptor());
    // All seven elements are required.
    if (mask != 127) {
      MissingFieldsHandler.throwMissingFields(mask, 127, getDescriptor());
      throw null;
    }
    // Arguments follow descriptor index order, from downloadType at 0 to isSuccess at 6.
    return new SourceEvent.DownloadFinished(
      downloadType,
      url,
      lastRedirectLocation,
      downloadTime,
      httpStatus,
      size,
      isSuccess);
  }

  /**
   * The first element, downloadType, is created with the descriptor. The six addElement calls then
   * assign indexes 1 to 6 in call order, so they must stay in step with the write and deserialize
   * indexes.
   */
  private static final PluginGeneratedSerialDescriptor descriptor;
  static {
    // Created together with its first element.
    PluginGeneratedSerialDescriptor classDescriptor = DescriptorFactory.create(
      "com.bitmovin.player.api.event.SourceEvent.DownloadFinished",
      null,
      7,
      "downloadType",
      false);
    classDescriptor.addElement("url", false);
    classDescriptor.addElement("lastRedirectLocation", false);
    classDescriptor.addElement("downloadTime", false);
    classDescriptor.addElement("httpStatus", false);
    classDescriptor.addElement("size", false);
    classDescriptor.addElement("isSuccess", false);
    descriptor = classDescriptor;
  }

  @Override
  public SerialDescriptor getDescriptor() {
    return descriptor;
  }
}
