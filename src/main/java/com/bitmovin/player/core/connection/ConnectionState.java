package com.bitmovin.player.core.connection;

import unnamed.ClassAndStreamUtils;
import kotlinx.serialization.internal.EnumSerializer;

/**
 * The set of connection states.
 */
public enum ConnectionState {
  /**
   * The states run in order from no connection to a full one.
   */
  Disconnected,
  Disconnecting,
  Connecting,
  Connected;

  private static final EnumSerializer entries = ClassAndStreamUtils.enumSerializer(ConnectionState.values());
}
