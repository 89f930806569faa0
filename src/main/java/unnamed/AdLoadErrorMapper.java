/*
 * Maps an ad load result to an rm0 outcome by testing its concrete type in a fixed order, and
 * splits a dv0 result further by its error code.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

import java.util.concurrent.CancellationException;

public final class AdLoadErrorMapper {
    public static ads_mobile_sdk.rm0 mapResult(AdLoadResult result) {
        if (result instanceof ads_mobile_sdk.hv0) {
            return ads_mobile_sdk.rm0.FILL;
        }
        if (result instanceof ads_mobile_sdk.iv0) {
            return ads_mobile_sdk.rm0.TIMEOUT;
        }
        if (result instanceof ads_mobile_sdk.bv0) {
            // A bv0 whose c is a CancellationException becomes CANCELLED, and any other c becomes
            // EXCEPTION.
            return ((ads_mobile_sdk.bv0) result).c instanceof CancellationException ? ads_mobile_sdk.rm0.CANCELLED : ads_mobile_sdk.rm0.EXCEPTION;
        }
        if (!(result instanceof ads_mobile_sdk.dv0)) {
            return ads_mobile_sdk.rm0.ERROR;
        }
        int intValue = ((ads_mobile_sdk.dv0) result).c.getCode();
        // Codes other than NOT_FOUND and NO_FILL fall back to ERROR, the same as results of types
        // not tested above.
        return intValue == LoadAdError.ErrorCode.NOT_FOUND.getValue() ? ads_mobile_sdk.rm0.NOT_FOUND : intValue == LoadAdError.ErrorCode.NO_FILL.getValue() ? ads_mobile_sdk.rm0.NO_FILL : ads_mobile_sdk.rm0.ERROR;
    }
}
