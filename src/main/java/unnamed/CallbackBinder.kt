/*
 * One lambda class that does two jobs, picked by mode. Mode 0 caches a response in the config. Any
 * other mode installs a swipeable interstitial event callback on the ad object and also hands it
 * to A.set on the gq0 reached through target.b.o.
 */
package unnamed

import ads_mobile_sdk.gq0

import com.google.android.libraries.ads.mobile.sdk.swipeableinterstitial.SwipeableInterstitialAdEventCallback

@Suppress("UNCHECKED_CAST")
class CallbackBinder(
    @JvmField val target: Any?,
    @JvmField val mode: Int
) : oc5(1), Function1<Any?, Any?> {

    override fun invoke(arg: Any?): Any? {
        return when (mode) {
            0 -> {
                val response = arg as ql4
                val config = target as k18<Any?>
                val existingCached = config.h
                // Only the first response with w set is kept, and true is returned in every case.
                if (existingCached == null && response.w) {
                    config.h = response
                }
                true
            }
            else -> {
                val callback = arg as SwipeableInterstitialAdEventCallback
                val ad = (target as ads_mobile_sdk.vb3).b.j()
                val result = synchronized(ad) {
                    ad.k = callback
                    ad.a(callback)
                    Unit
                }
                (target.b.o as gq0).A.set(callback)
                result
            }
        }
    }
}
