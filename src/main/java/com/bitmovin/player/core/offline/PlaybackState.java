package com.bitmovin.player.core.offline;


enum PlaybackState {
    None,
    Paused,
    Resumed;

    private static final EnumEntryList allStates;

    static {
        // Built once when the class initializes, from values() in declaration order.
        allStates = ClassAndStreamUtils.enumSerializer(values());
    }
}
