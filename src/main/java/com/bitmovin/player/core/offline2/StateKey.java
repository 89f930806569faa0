/*
 * Immutable value key built from period, group and track indices, used as the map key for stored
 * download states.
 */
package com.bitmovin.player.core.offline2;


final class StateKey {
    private final int periodIndex;
    private final int groupIndex;
    private final int trackIndex;

    public StateKey(int periodIndex, int groupIndex, int trackIndex) {
        this.periodIndex = periodIndex;
        this.groupIndex = groupIndex;
        this.trackIndex = trackIndex;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StateKey)) {
            return false;
        }
        StateKey stateKey = (StateKey) obj;
        // Two keys are equal only when all three indices match.
        if (this.periodIndex != stateKey.periodIndex) {
            return false;
        }
        if (this.groupIndex != stateKey.groupIndex) {
            return false;
        }
        if (this.trackIndex == stateKey.trackIndex) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Computes (period * 31 + group) * 31 + track. Example: (1, 2, 3) gives (31 + 2) * 31 + 3
        // = 1026. Equal keys always give equal hashes.
        return Integer.hashCode(this.trackIndex) + (Integer.hashCode(this.groupIndex) + Integer.hashCode(this.periodIndex) * 31) * 31;
    }

    @Override
    public String toString() {
        return new StringBuilder("StateKey(periodIndex=").append(this.periodIndex).append(", groupIndex=").append(this.groupIndex)
                .append(", trackIndex=").append(this.trackIndex).append(')').toString();
    }
}
