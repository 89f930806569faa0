/*
 * Common playback contract that lets callers drive different player back ends through one set of
 * calls, plus a callback interface for end, buffering and ready events.
 */
package com.dratatix.tv.lib.function.player;

public interface ViuPlayer {
    void play();

    void seekTo(long position);

    void pause();

    long getCurrentPosition();

    long getDuration();

    boolean isPlaying();

    void setListener(PlayerListener listener);

    interface PlayerListener {
        void playerEnd();

        void onBuffingChanged(boolean isBuffering);

        void playerReady();
    }
}
