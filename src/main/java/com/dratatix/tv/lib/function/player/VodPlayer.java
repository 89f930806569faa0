/*
 * Implements ViuPlayer on top of a MyVideoView: play and pause toggle its play-when-ready flag,
 * while seeks and position and duration queries pass straight through.
 */
package com.dratatix.tv.lib.function.player;

import com.dratatix.tv.lib.view.video.player.MyVideoView;

public class VodPlayer implements ViuPlayer {
    private MyVideoView mVideo;

    public VodPlayer(MyVideoView video) {
        mVideo = video;
    }

    @Override
    public void play() {
        mVideo.setPlayWhenReady(true);
    }

    @Override
    public void seekTo(long position) {
        mVideo.seekTo(position);
    }

    @Override
    public void pause() {
        mVideo.setPlayWhenReady(false);
    }

    @Override
    public long getCurrentPosition() {
        return mVideo.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return mVideo.getDuration();
    }

    @Override
    public boolean isPlaying() {
        // Reports the requested state rather than actual playback: true after play() and false
        // after pause().
        return mVideo.getPlayWhenReady();
    }

    @Override
    public void setListener(PlayerListener listener) {

    }
}
