/*
 * Function0 that passes the stored value and key to FeatureFlag.c when invoked, value first, which
 * is the reverse of the constructor's order.
 */
package unnamed;

import com.braze.models.FeatureFlag;

import kotlin.jvm.functions.Function0;

public final class FeatureFlagGetter implements Function0 {
    public final Object value;
    public final String key;

    public FeatureFlagGetter(String str, Object obj) {
        this.key = str;
        this.value = obj;
    }

    @Override
    public final Object invoke() {
        String str = this.key;
        return FeatureFlag.c(this.value, str);
    }
}
