package com.bitmovin.player.core.state2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;


/**
 * Reasons for pausing playback
 */
public enum PauseCause {
  /**
   * Caused by an TRANSIENT Audio Focus Loss
   */
  TransientAudioFocusLoss,

  /**
   * Caused by an unsuitable audio route
   */
  UnsuitableAudioRoute,

  /**
   * Caused by an unknown source
   */
  Unknown;

  /**
   * Built from values(), so it covers every constant in declaration order.
   */
  private static final EnumEntries entries = EnumEntriesKt.enumEntries(PauseCause.values());
}
