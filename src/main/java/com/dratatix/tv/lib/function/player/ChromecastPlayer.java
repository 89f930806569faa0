/*
 * Adapts the ViuPlayer contract to static calls on ChromeCastUtils, so every instance drives the
 * same shared state; each method forwards directly, and the listener is handed to ChromeCastUtils
 * rather than kept here.
 */
package com.dratatix.tv.lib.function.player;

import com.dratatix.tv.lib.function.bigscreen.ChromeCastUtils;

public class ChromecastPlayer implements ViuPlayer {
    @Override
    public void play() {
        ChromeCastUtils.play();
    }

    @Override
    public void seekTo(long position) {
        ChromeCastUtils.seekTo(position);
        // Besides sending the seek, stores the target position in ChromeCastUtils, where
        // getCurrentPosition reads from.
        ChromeCastUtils.setCurrentPosition(position);
    }

    @Override
    public void pause() {
        ChromeCastUtils.pause();
    }

    @Override
    public long getCurrentPosition() {
        return ChromeCastUtils.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return ChromeCastUtils.getDuration();
    }

    @Override
    public boolean isPlaying() {
        return ChromeCastUtils.isPlaying();
    }

    @Override
    public void setListener(PlayerListener listener) {
        ChromeCastUtils.setPlayerListener(listener);
    }
}
