/*
 * Function reference to interstitialAd(String, long) on a qz0 receiver, called with an ad unit id
 * and a timeout; it takes a builder from the receiver's d provider, stores both values in it, then
 * builds an a01 from them and the builder's held components.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class InterstitialAdAdapter extends FunctionRef implements Function2 {
    public InterstitialAdAdapter(ads_mobile_sdk.qz0 adFactory) {
        super(2, adFactory, ads_mobile_sdk.qz0.class, "interstitialAd", "interstitialAd(Ljava/lang/String;J)Lcom/google/android/libraries/ads/mobile/sdk/internal/h5/H5InterstitialAd;", 0);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object other) {
        String adUnitId = (String) obj;
        long timeout = ((Number) other).longValue();
        // Throws NullPointerException when the ad unit id is null, before the builder is touched.
        adUnitId.getClass();
        ads_mobile_sdk.wb0 builder = (ads_mobile_sdk.wb0) ((ads_mobile_sdk.qz0) this.receiver).d.get();
        builder.d = timeout;
        builder.c = adUnitId;
        ads_mobile_sdk.sb0 component = builder.a;
        ads_mobile_sdk.vb0 subcomponent = builder.b;
        String adUnit = builder.c;
        Long requestTimeout = builder.d;
        ads_mobile_sdk.sb0 parent;
        return new ads_mobile_sdk.a01(adUnit, requestTimeout, new ads_mobile_sdk.sz0(subcomponent.a, (ads_mobile_sdk.qr0) (parent = subcomponent.b).t.get(), (AdContext) parent.x.get()), component.K0, (ads_mobile_sdk.g0) component.E.get(), component.b);
    }
}
