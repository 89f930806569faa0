/*
 * Read-only view of a map from string keys to HistorySyncInfo values: membership, count, whole-map
 * and per-key lookups, with a default or an exception when a key is absent.
 */
package com.gallelio.datastore;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.Map;

public interface HistorySyncMapOrBuilder extends MessageLiteOrBuilder {
    boolean containsHistorySyncMap(String key);

    @Deprecated
    Map<String, HistorySyncInfo> getHistorySyncMap();

    int getHistorySyncMapCount();

    Map<String, HistorySyncInfo> getHistorySyncMapMap();

    HistorySyncInfo getHistorySyncMapOrDefault(String key, HistorySyncInfo defaultValue);

    HistorySyncInfo getHistorySyncMapOrThrow(String key);
}
