/*
 * Function that ignores its input and always returns vl3.RESULT_UPDATED.
 */
package unnamed;

import com.google.common.base.Function;

public final class ResultUpdatedFunction implements Function<Object, Object> {

    @Override
    public final Object apply(Object obj) {
        return ads_mobile_sdk.vl3.RESULT_UPDATED;
    }
}
