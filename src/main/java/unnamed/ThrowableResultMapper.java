/*
 * Maps every Throwable, and a null argument, to the same RESULT_UNKNOWN constant.
 */
package unnamed;

import com.google.common.base.Function;

public final class ThrowableResultMapper implements Function {

    @Override // com.google.common.base.Function
    public final Object apply(Object obj) {
        Throwable error = (Throwable) obj;
        return ads_mobile_sdk.vl3.RESULT_UNKNOWN;
    }
}
