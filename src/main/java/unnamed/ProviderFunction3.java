/*
 * Zero-argument function keyed by switchingId. Id 0 builds a fresh WorkDatabaseAccessor over the
 * WorkDatabase_Impl target on each call, and id 1 passes the target to e.a. Any other id casts the
 * target to JSONObject and passes it to j.a.
 */
package unnamed;

import androidx.work.impl.WorkDatabase_Impl;

import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

public final class ProviderFunction3 implements Function0 {
    public final int switchingId;
    public final Object target;

    public ProviderFunction3(Object obj, int i) {
        this.switchingId = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.switchingId;
        Object obj = this.target;
        switch (i) {
            case 0:
                WorkDatabase_Impl workDatabase_Impl = (WorkDatabase_Impl) obj;
                return new WorkDatabaseAccessor(workDatabase_Impl);
            case 1:
                return com.braze.requests.framework.e.a((com.braze.requests.framework.g) obj);
            default:
                return com.braze.support.j.a((JSONObject) obj);
        }
    }
}
