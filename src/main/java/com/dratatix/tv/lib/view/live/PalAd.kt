/*
 * Requests a PAL nonce for an ad request, hands it to a caller-supplied callback, and reports
 * playback start and end to the nonce manager. Each generateNonceForAdRequest call builds a fresh
 * NonceRequest with a new random session ID. It reuses one lazily created NonceLoader and keeps
 * the NonceManager from the last successful load. reSet sends playback end through that stored
 * manager, so it does nothing before a load has succeeded.
 */
package com.dratatix.tv.lib.view.live

import android.content.Context
import android.text.TextUtils
import com.google.ads.interactivemedia.pal.ConsentSettings
import com.google.ads.interactivemedia.pal.NonceLoader
import com.google.ads.interactivemedia.pal.NonceManager
import com.google.ads.interactivemedia.pal.NonceRequest
import java.util.UUID

class PalAd {

    private var nonceManager: NonceManager? = null
    private var nonceLoader: NonceLoader? = null

    fun generateNonceForAdRequest(context: Context, play: (String?)->Unit) {
        val nonceRequest = NonceRequest.builder()
            .continuousPlayback(true).descriptionURL("https://play.google.com/store/apps/details?id=com.gallelio.phone")
            .iconsSupported(true).playerType("bitmovin").playerVersion("3.44.0")
            .sessionId(UUID.randomUUID().toString()).videoPlayerWidth(720).videoPlayerHeight(1280)
            .willAdAutoPlay(true).willAdPlayMuted(false).build();

        // The loader is created once per PalAd with default consent settings. Later calls reuse it
        // together with the context it was first given.
        if (nonceLoader == null) {
            var nonceLoadSetting = ConsentSettings.builder().build()
            this.nonceLoader = NonceLoader(context,nonceLoadSetting)
        }

        nonceLoader?.loadNonceManager(nonceRequest)
            ?.addOnSuccessListener({ nonceManager ->
                this.nonceManager = nonceManager;
                val nonceString = nonceManager?.nonce;
                // Only a non-empty nonce reaches play, followed by the playback-start signal. A
                // failed load or an empty nonce calls play with null.
                if (!TextUtils.isEmpty(nonceString)){
                    play(nonceString)
                    nonceManager?.sendPlaybackStart()
                } else {
                    play(null)
                }
            })?.addOnFailureListener { play(null) }
    }

    fun reSet(){
        nonceManager?.sendPlaybackEnd()
    }

}
