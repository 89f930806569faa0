/*
 * Concrete ad manager that creates an IMA-backed IVideoAd for each queued entry and wires its
 * callbacks back into the base queue: errors and completions advance to the next ad, a start
 * cancels the timeout, and for VMAP sources a loaded ads manager cancels it too. Pause, resume,
 * destroy and the VMAP calls forward to the current IVideoAd when one exists.
 */
package com.dratatix.tv.lib.function.videoad;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

import com.dratatix.tv.lib.function.videoad.basic.IVideoAd;
import com.dratatix.tv.lib.view.video.player.MyVideoView;

import unnamed.AdInfoManager;
import unnamed.BaseApplication;

public class ImaAndFanVideoAdManager extends BaseVideoAdManager {
    private IVideoAd mVideoAd;
    private Activity mActivity;
    private ViuAd mViuAd;

    public ImaAndFanVideoAdManager(Activity activity, int currentSource, OnVideoAdListener onVideoAdListener) {
        super(onVideoAdListener, currentSource);
        mActivity = activity;
    }

    @Override
    public void destroyCurrentAd() {
        if (mVideoAd != null) {
            mVideoAd.destroy();
        }
    }

    @Override
    public boolean isHasVmapPostRollAd() {
        if (mVideoAd != null) {
            return mVideoAd.isHasVmapPostRollAd();
        }
        return false;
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

    @Override
    public void toRequestAd(final ViuAd ad, final MyVideoView video) {
        // Works on a copy, so the mute parameter is never appended to the caller's queued entry.
        ViuAd viuAd = new ViuAd(ad.adUrl, ad.isPre, ad.isClassification);
        AudioManager audioManager = (AudioManager) BaseApplication.context.getSystemService(Context.AUDIO_SERVICE);
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        String adUrl = viuAd.adUrl;
        // Appends a mute flag that matches the device's media volume: volume 0 gives &vpmute=1 and
        // any other volume gives &vpmute=0. The leading & requires the URL to already carry a
        // query string.
        if (currentVolume == 0) {
            adUrl = adUrl + "&vpmute=1";
        } else {
            adUrl = adUrl + "&vpmute=0";
        }
        viuAd.adUrl = adUrl;
        mViuAd = viuAd;
        video.hideSubtitleLayout();
        video.hideWatermarkLayout();

        // A new IVideoAd is created for each request and becomes the one that pause, resume,
        // destroy and the VMAP calls act on.
        mVideoAd = IVideoAd.Factory.newImaInstance(mActivity, videoControlsOverlayList,
                new IVideoAd.AdListener() {
                    @Override
                    public void onAdError(int errorType) {
                        adNext();
                    }

                    @Override
                    public void onAdCompleted() {
                        adNext();
                    }

                    @Override
                    public void onAdStarted() {
                        onAdStart(video);
                    }

                    @Override
                    public void onAdsManageLoaded() {
                        // For VMAP sources the timeout stops as soon as the ads manager loads,
                        // rather than waiting for an ad to start.
                        if (AdInfoManager.INSTANCE.isVmapAd(currentSource)) {
                            removeTimeCalc();
                        }
                    }
                });
        mVideoAd.requestAd(viuAd, video);
    }

    @Override
    public void vmapContentComplete() {
        if (mVideoAd != null) {
            mVideoAd.vmapContentComplete();
        }
    }
}
