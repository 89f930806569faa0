/*
 * Closeable indexed source whose readAt suspends through a Kotlin Continuation.
 */
package com.bitmovin.player.core.cast;

import java.io.Closeable;

import kotlin.coroutines.Continuation;

public interface SuspendingSource extends Closeable {

    int size();

    Object readAt(int i, Continuation continuation);
}
