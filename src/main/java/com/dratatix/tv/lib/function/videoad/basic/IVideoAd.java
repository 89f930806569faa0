/*
 * Defines the contract for a video ad session on a MyVideoView (request, pause, resume, destroy
 * and VMAP post-roll queries), with a factory that builds the IMA-backed implementation and the
 * listener through which a session reports start, completion, errors and manager loading.
 */
package com.dratatix.tv.lib.function.videoad.basic;

import android.app.Activity;

import com.dratatix.tv.lib.function.videoad.ViuAd;
import com.dratatix.tv.lib.view.video.player.MyVideoView;

import java.util.List;

public interface IVideoAd {
    int ERROR_DEFAULT = 1;
    int ERROR_VAST_EMPTY = 2;
    int ERROR_TIME_OUT = 3;

    void requestAd(ViuAd adTagData, MyVideoView videoView);

    void resume();

    void pause();

    void destroy();

    boolean isHasVmapPostRollAd();

    void vmapContentComplete();

    final class Factory {
        private Factory() {
        }

        public static IVideoAd newImaInstance(Activity activity, List<ImaFriendlyObstruction> overlayList, AdListener listener) {
            return new ImaAd(activity, overlayList, listener);
        }
    }

    interface AdListener {
        void onAdStarted();

        void onAdCompleted();

        /**
         * In the shown implementation only ERROR_DEFAULT is ever passed here, from both load
         * failures and SDK ad errors.
         */
        void onAdError(int errorType);

        void onAdsManageLoaded();
    }

}
