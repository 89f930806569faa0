/*
 * Immutable value pairing a volume level with a mute flag, with value-based equals, hashCode and
 * toString and a copy helper that can keep chosen fields.
 */
package com.bitmovin.player.core.connection;


/**
 * Data class for volume information.
 */
public final class Volume {
  private final int value;

  private final boolean muted;

  public Volume(int value, boolean muted) {
    this.value = value;
    this.muted = muted;
  }

  public final int getValue() {
    return value;
  }

  public final boolean isMuted() {
    return muted;
  }

  public final Volume copy(int value, boolean muted) {
    return new Volume(value, muted);
  }

  /**
   * Bit 1 of mask keeps the receiver's value and bit 2 keeps its muted flag in place of the passed
   * arguments. Example: on Volume(10, true), mask 2 with value 40 and muted false gives Volume(40,
   * true).
   */
  public static Volume copyDefault(Volume volume, int value, boolean muted, int mask, Object marker) {
    if ((mask & 1) != 0) {
      value = volume.value;
    }

    if ((mask & 2) != 0) {
      muted = volume.muted;
    }

    return volume.copy(value, muted);
  }

  @Override
  public String toString() {
    return new StringBuilder("Volume(value=").append(this.value).append(", isMuted=").append(this.muted).append(')').toString();
  }

  @Override
  public int hashCode() {
    // Mixes both fields with the factor 31, so two volumes that are equal under equals (same value
    // and same muted flag) always hash alike.
    int result = Integer.hashCode(this.value);
    return result * 31 + Boolean.hashCode(this.muted);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof Volume)) {
      return false;
    } else {
      Volume otherVolume = (((Volume) other));
      if (this.value != otherVolume.value) {
        return false;
      }
      return this.muted == otherVolume.muted;
    }
  }
}
