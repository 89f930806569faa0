/*
 * A Function0 that serves several deferred calls: the case id given at construction picks which
 * call runs on the stored argument when invoke is called.
 */
package unnamed;

import androidx.datastore.core.DataStoreImpl;
import androidx.work.impl.WorkDatabase_Impl;

import com.braze.storage.e0;

import kotlin.jvm.functions.Function0;

public final class InvokeDispatcher implements Function0 {
    public final int caseId;
    public final Object arg;

    /**
     * The argument comes first and the case id second.
     */
    public InvokeDispatcher(Object obj, int i) {
        this.caseId = i;
        this.arg = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.caseId;
        Object obj = this.arg;
        // Cases 0 to 2 cast arg to their matching type. Any other id, such as 3, treats arg as a
        // String and passes it with a fixed second string to e0.a.
        switch (i) {
            case 0:
                return DataStoreImpl.a((DataStoreImpl) obj);
            case 1:
                return new WorkDatabaseHolder((WorkDatabase_Impl) obj);
            case 2:
                return com.braze.managers.b.a((com.braze.managers.b) obj);
            default:
                String str = (String) obj;
                return e0.a(str, "35.0.0");
        }
    }
}
