/*
 * Zero-argument Kotlin function whose behaviour is fixed at construction by caseId, applied to the
 * one stored value.
 */
package unnamed;

import com.braze.IBrazeDeeplinkHandler;
import com.braze.ui.BrazeDeeplinkHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BrazeTask implements Function0 {
    public final int caseId;
    public final Object value;

    public BrazeTask(Object obj, int i) {
        this.caseId = i;
        this.value = obj;
    }

    public final Object invoke() {
        int i = this.caseId;
        Object obj = this.value;
        // Case 0 casts value to an IBrazeDeeplinkHandler and returns the result of companion.a;
        // every other caseId casts value to a Function0, runs it and returns Unit.
        switch (i) {
            case 0:
                IBrazeDeeplinkHandler $deeplinkHandler = (IBrazeDeeplinkHandler) obj;
                BrazeDeeplinkHandler.Companion companion = (BrazeDeeplinkHandler.Companion) null;
                return companion.a($deeplinkHandler);
            default:
                Function0 function0 = (Function0) obj;
                function0.invoke();
                return Unit.INSTANCE;
        }
    }
}
