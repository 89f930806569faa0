/*
 * Works as a Guava Function over failures: the input Throwable goes to the a field of the stored
 * th3 reporter, cast to qm1, and jl2.q() is returned in its place.
 */
package unnamed;

import ads_mobile_sdk.jl2;

import com.google.common.base.Function;

public final class ErrorReportFunction implements Function {
    public final ads_mobile_sdk.th3 errorReporter;

    public ErrorReportFunction(ads_mobile_sdk.th3 errorReporter) {
        this.errorReporter = errorReporter;
    }

    @Override // com.google.common.base.Function
    public final Object apply(Object obj) {
        Throwable th = (Throwable) obj;
        ads_mobile_sdk.fl0 eventId = ads_mobile_sdk.fl0.EVENT_ID_UNSPECIFIED;
        ((ads_mobile_sdk.qm1) this.errorReporter.a).a(null, th, 20307, -1L);
        return jl2.q();
    }
}
