/*
 * Builds a DelayResult from the stored duration via Mp4Sniffer.toSpan. The receiver must be a
 * non-null ScopeReceiver but is not otherwise used.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class DelayedDurationFunction implements Function1 {
    public final int duration;

    public DelayedDurationFunction(int duration) {
        this.duration = duration;
    }

    @Override
    public final Object invoke(Object receiver) {
    	((ScopeReceiver) receiver).getClass();
    	long span = Mp4Sniffer.toSpan(this.duration);
        return new DelayResult(span);
    }
}
