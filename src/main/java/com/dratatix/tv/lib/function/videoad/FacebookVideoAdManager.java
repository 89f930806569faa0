/*
 * Adapts the IVideoAd built by newFanInstance to BaseVideoAdManager. The ad is created once in the
 * constructor, and its callbacks feed the base class. A start goes to onAdStart, while completion
 * and any error both call adNext, so an error is handled exactly like a finished ad. Requests
 * render into the player's getFlAd container. pause, resume and destroyCurrentAd pass straight
 * through to the ad when it exists.
 */
package com.dratatix.tv.lib.function.videoad;

import android.app.Activity;

import com.dratatix.tv.lib.function.videoad.basic.IVideoAd;
import com.dratatix.tv.lib.view.video.player.MyVideoView;

public class FacebookVideoAdManager extends BaseVideoAdManager {

    private IVideoAd mVideoAd;

    public FacebookVideoAdManager(Activity activity, OnVideoAdListener listener) {
        super(listener);
        mVideoAd = IVideoAd.Factory.newFanInstance(activity, new IVideoAd.AdListener() {
            @Override
            public void onAdStarted() {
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
    protected void toRequestAd(ViuAd ad, MyVideoView videoView) {
        mVideoAd.requestAd(ad, videoView.getFlAd());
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
