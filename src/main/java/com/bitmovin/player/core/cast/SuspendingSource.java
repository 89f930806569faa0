package com.bitmovin.player.core.cast;

import java.io.Closeable;

import unnamed.Continuation2;

/**
 * Indexed source holding size() entries; close it when finished reading.
 */
public interface SuspendingSource extends Closeable {

    int size();

    Object readAt(int i, Continuation2 continuation2);
}
