/*
 * Adapts the IVideoAd built by newInMobiInstance to BaseVideoAdManager. The ad is created once in
 * the constructor. Completion and any error both call adNext, while a start first hides the
 * player's loading view and then calls onAdStart. toRequestAd remembers the player it renders into
 * so that the start callback can reach it later. pause, resume and destroyCurrentAd delegate to
 * the ad when present.
 */
package com.dratatix.tv.lib.function.videoad;

import android.app.Activity;

import com.dratatix.tv.lib.function.videoad.basic.IVideoAd;
import com.dratatix.tv.lib.view.video.player.MyVideoView;

public class InMobiVideoAdManager extends BaseVideoAdManager {

    private IVideoAd mVideoAd;

    /**
     * Replaced by each toRequestAd call. It is null before the first request, in which case
     * onAdStarted skips dismissing the loading view.
     */
    private MyVideoView mVideoView;

    public InMobiVideoAdManager(Activity activity, OnVideoAdListener listener) {
        super(listener);
        mVideoAd = IVideoAd.Factory.newInMobiInstance(activity, new IVideoAd.AdListener() {

            @Override
            public void onAdStarted() {
                if (mVideoView != null) {
                    mVideoView.dismissLoading();
                }
                onAdStart();
            }

            @Override
            public void onAdCompleted() {
                adNext();
            }

            @Override
            public void onAdError(int errCode) {
                adNext();
            }
        });
    }

    @Override
    protected void toRequestAd(ViuAd viuAd, MyVideoView videoView) {
        mVideoView = videoView;
        mVideoAd.requestAd(viuAd, videoView.getFlAd());
    }

    @Override
    public void destroyCurrentAd() {
        if (mVideoAd != null) {
            mVideoAd.destroy();
        }
    }

    @Override
    public void pause() {
        if (mVideoAd != null) {
            mVideoAd.pause();
        }
    }

    @Override
    public void resume() {
        if (mVideoAd != null) {
            mVideoAd.resume();
        }
    }
}
