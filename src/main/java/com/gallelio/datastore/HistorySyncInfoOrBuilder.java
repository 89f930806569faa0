/*
 * Read-only view of the history record's fields, shared by the message and its builder; the Bytes
 * getters return UTF-8 encodings of the two string fields.
 */
package com.gallelio.datastore;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface HistorySyncInfoOrBuilder extends MessageLiteOrBuilder {

    int getEpisodeNumber();

    boolean getIsOnlineSynced();

    long getLastRecordTimestamp();

    String getProductId();

    ByteString getProductIdBytes();

    String getSeriesId();

    ByteString getSeriesIdBytes();

    int getVideoProgressSecond();
}
