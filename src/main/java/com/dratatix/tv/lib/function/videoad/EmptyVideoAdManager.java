/*
 * Ad manager that plays nothing: each queued ad is skipped at once, so requestAds runs through the
 * list and reports completion without showing any ad.
 */
package com.dratatix.tv.lib.function.videoad;

import android.app.Activity;

import com.dratatix.tv.lib.view.video.player.MyVideoView;

public class EmptyVideoAdManager extends BaseVideoAdManager {
    public EmptyVideoAdManager(Activity activity, int currentSource, OnVideoAdListener onVideoAdListener) {
        super(onVideoAdListener, currentSource);
    }

    @Override
    public void toRequestAd(ViuAd ad, MyVideoView video) {
        // Skipping re-enters toRequestAd through adNext for each remaining entry until the list
        // ends.
        adNext();
    }

    @Override
    public void vmapContentComplete() {
    }

    @Override
    public void destroyCurrentAd() {
    }

    @Override
    public void pause() {
    }

    @Override
    public boolean isHasVmapPostRollAd() {
        return false;
    }

    @Override
    public void resume() {
    }
}
