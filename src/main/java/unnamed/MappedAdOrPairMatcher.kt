/*
 * A single-argument function whose kind picks the job: kind 0 tests a Pair's h against value with
 * ==, and any other kind stores a vk3 wrapping a UnifiedNativeAdMapper into value.
 */
package unnamed

import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper

class MappedAdOrPairMatcher(
    val value: Any?,
    val kind: Int,
) : FunctionBase(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val pair = p1 as Pair<*, *>
            pair.h == value
        }

        else -> {
            val mapper = p1 as UnifiedNativeAdMapper
            (value as ads_mobile_sdk.z42).c = ads_mobile_sdk.vk3(mapper)
            Unit
        }
    }
}
