/*
 * Guava Function selected by type. Type 0 turns a Bundleable into its Bundle. Any other type casts
 * the input to tl3 and returns the invalid-response failure constant.
 */
package unnamed;

import com.google.android.exoplayer2.Bundleable;
import com.google.common.base.Function;

public final class ToBundleFunction implements Function {
    public final int type;

    public ToBundleFunction(int type) {
        this.type = type;
    }

    @Override // com.google.common.base.Function
    public final Object apply(Object input) {
        switch (this.type) {
            case 0:
                return ((Bundleable) input).toBundle();
            default:
                ads_mobile_sdk.tl3 response = (ads_mobile_sdk.tl3) input;
                return ads_mobile_sdk.vl3.RESULT_FAILURE_INVALID_RESPONSE;
        }
    }
}
