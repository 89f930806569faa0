/*
 * Implements IVideoAd by forwarding each call one-to-one to a single Ima instance built in the
 * constructor, so requestAd must run before the others have any effect.
 */
package com.dratatix.tv.lib.function.videoad.basic;

import android.app.Activity;

import com.dratatix.tv.lib.function.videoad.ViuAd;
import com.dratatix.tv.lib.view.video.player.MyVideoView;

import java.util.List;

class ImaAd implements IVideoAd {
    private Ima mIma;

    public ImaAd(Activity activity, List<ImaFriendlyObstruction> overlayList, AdListener listener) {
        mIma = new Ima(activity, overlayList, listener);
    }

    @Override
    public void requestAd(ViuAd adTagData, MyVideoView videoView) {
        mIma.requestAds(adTagData, videoView);
    }

    @Override
    public void resume() {
        mIma.resume();
    }

    @Override
    public void pause() {
        mIma.pause();
    }

    @Override
    public void destroy() {
        // Maps to forceDestroy rather than a plain teardown, so SDK callbacks arriving later are
        // ignored until requestAd runs again.
        mIma.forceDestroy();
    }

    @Override
    public boolean isHasVmapPostRollAd() {
        return mIma.isHasVmapPostRollAd();
    }

    @Override
    public void vmapContentComplete() {
        mIma.vmapContentComplete();
    }

}
