/*
 * Lists the four connection states and keeps them in a Kotlin EnumEntries list built from
 * values().
 */
package com.bitmovin.player.core.connection;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * The set of connection states.
 */
public enum ConnectionState {
  Disconnected,
  Disconnecting,
  Connecting,
  Connected;

  private static final EnumEntries entries = EnumEntriesKt.enumEntries(ConnectionState.values());
}
