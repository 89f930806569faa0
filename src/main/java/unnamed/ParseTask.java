/*
 * Zero-argument function that converts its Serializable value according to caseId: 0 parses a
 * String with BrazeActionParser.d, 1 passes a String to com.braze.managers.h.i, and any other id
 * wraps an Object array in an ArrayWrapper.
 */
package unnamed;

import com.braze.ui.actions.brazeactions.BrazeActionParser;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;

public final class ParseTask implements Function0 {
    public final int caseId;
    public final Serializable value;

    public ParseTask(int caseId, Serializable serializable) {
        this.caseId = caseId;
        this.value = serializable;
    }

    public final Object invoke() {
        int i = this.caseId;
        Serializable serializable = this.value;
        switch (i) {
            case 0:
                String it = (String) serializable;
                return BrazeActionParser.d(it);
            case 1:
                String $pageData = (String) serializable;
                return com.braze.managers.h.i($pageData);
            default:
                Object[] it2 = (Object[]) serializable;
                return new ArrayWrapper<>(it2);
        }
    }
}
