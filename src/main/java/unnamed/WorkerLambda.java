/*
 * No-argument callback whose kind selects the action. Kind 0 treats the payload as a callback,
 * sends it SubtitleEvent.Toggled(false) and returns Unit. Any other kind passes the payload to
 * Worker.a as a Worker and returns that result.
 */
package unnamed;

import androidx.work.Worker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class WorkerLambda implements Function0 {
    public final int kind;
    public final Object payload;

    /**
     * The constructor takes the payload first and the kind second.
     */
    public WorkerLambda(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.payload;
        switch (i) {
            case 0:
                ((Function1) obj).invoke(new SubtitleEvent.Toggled(false));
                return Unit.INSTANCE;
            default:
                return Worker.a((Worker) obj);
        }
    }
}
