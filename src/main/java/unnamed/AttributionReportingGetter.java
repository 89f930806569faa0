/*
 * Function reference bound to a receiver object; each invoke looks up one boolean setting on that
 * receiver and hands it back.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class AttributionReportingGetter extends FunctionReference implements Function0 {
    // Reads the attribution reporting flag, false by default.
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ads_mobile_sdk.vo receiver = (ads_mobile_sdk.qr0) this.receiver;
        receiver.getClass();
        Boolean bool = (Boolean) receiver.a("gads:attribution_reporting:enabled", Boolean.FALSE, ads_mobile_sdk.vo.b_4);
        // A null lookup result throws here instead of being returned.
        bool.getClass();
        return bool;
    }

    public AttributionReportingGetter(int i, Object obj, Class cls, String str, String str2, int i2) {
        super(i, obj, cls, str, str2, i2);
    }
}
