/*
 * Hand-built function reference to the receiver's rewardedAd(String, long). invoke takes a string
 * and a number and records them on the object returned by the receiver's d.get(). It then builds
 * the result from them and from dependencies read off that same object.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class RewardedAdCreator extends FunctionReferenceAdapter implements Function2 {
    public RewardedAdCreator(ads_mobile_sdk.qz0 component) {
        super(2, component, ads_mobile_sdk.qz0.class, "rewardedAd", "rewardedAd(Ljava/lang/String;J)Lcom/google/android/libraries/ads/mobile/sdk/internal/h5/H5RewardedAd;", 0);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        String p0 = (String) o;
        // Accepts any Number and narrows it with longValue.
        long p1 = ((Number) o1).longValue();
        ads_mobile_sdk.wb0 builder = (ads_mobile_sdk.wb0) ((ads_mobile_sdk.qz0) this.receiver).d.get();
        builder.d = p1;
        builder.c = p0;
        ads_mobile_sdk.sb0 root = builder.a;
        ads_mobile_sdk.vb0 scope = builder.b;
        String adUnitId = builder.c;
        Long value = builder.d;
        ads_mobile_sdk.sb0 nested = scope.b;
        return new ads_mobile_sdk.f01(adUnitId, value,
                new ads_mobile_sdk.sz0(scope.a, (ads_mobile_sdk.qr0) nested.t.get(), (AdDependency) nested.x.get()),
                root.M0, (ads_mobile_sdk.g0) root.E.get(), root.b);
    }


}
