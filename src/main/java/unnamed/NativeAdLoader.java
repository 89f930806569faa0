/*
 * Subclass of jp that adds no members; its constructor passes all nine arguments, in the same
 * order, to the superclass.
 */
package unnamed;


import kotlinx.coroutines.CoroutineScope;
import android.content.Context;

import ads_mobile_sdk.a2;
import ads_mobile_sdk.av2;
import ads_mobile_sdk.g0;
import ads_mobile_sdk.jp;
import ads_mobile_sdk.kj0;
import ads_mobile_sdk.qr0;

public final class NativeAdLoader extends jp {
    public NativeAdLoader(Context context, CoroutineScope coroutineScope, AdResponseFactory adResponseFactory, kj0 config, AdLoadEnvironment environment, qr0 options, av2 settings, g0 observer, a2 delegate) {
        super(context, coroutineScope, adResponseFactory, config, environment, options, settings, observer, delegate);
    }

}
