/*
 * Final subclass of ads_mobile_sdk.jp that adds no behaviour of its own. Its one constructor
 * passes all nine dependencies to the superclass unchanged.
 */
package unnamed;

import android.content.Context;

public final class AdsSessionLoader extends ads_mobile_sdk.jp {

    public AdsSessionLoader(
            Context context,
            AdCoroutineScope coroutineScope,
            AdResponseFactory adResponseFactory,
            ads_mobile_sdk.kj0 runtimeConfig,
            AdRequestConverter requestConverter,
            ads_mobile_sdk.qr0 eventLoggerFactory,
            ads_mobile_sdk.av2 userInfoReader,
            ads_mobile_sdk.g0 errorDataRepository,
            ads_mobile_sdk.a2 retrieveThirdPartyAdsUseCase) {
        // Arguments go to the superclass in the same order they arrive, so this order must match
        // the superclass constructor's parameter list.
        super(
                context,
                coroutineScope,
                adResponseFactory,
                runtimeConfig,
                requestConverter,
                eventLoggerFactory,
                userInfoReader,
                errorDataRepository,
                retrieveThirdPartyAdsUseCase
        );
    }
}
