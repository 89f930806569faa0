/*
 * Lambda whose action depends on mode. Mode 0 treats owner as a String key and calls zl8.a with it
 * and the dm8 argument. Any other mode stores the custom-click listener in field m of the ad
 * object while holding that object's lock.
 */
package unnamed

import com.google.android.libraries.ads.mobile.sdk.nativead.OnCustomClickListener

class CustomClickBinder(
    @JvmField val owner: Any?,
    @JvmField val mode: Int
) : oc5(1), Function1<Any?, Any?> {

    override fun invoke(wheel: Any?): Any? {
        when (mode) {
            0 -> {
                val scope = wheel as dm8
                val key = owner as String
                zl8.a(scope, key)
                return Unit
            }
            else -> {
                val listener = wheel as OnCustomClickListener
                val ad = (owner as ads_mobile_sdk.q80).b.j()
                return synchronized(ad) {
                    ad.m = listener
                    Unit
                }
            }
        }
    }
}
