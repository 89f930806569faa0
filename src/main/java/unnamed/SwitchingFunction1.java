/*
 * A single Function1 whose invoke does one of two jobs, chosen by kind. With kind 0 it subtracts
 * the Float argument from a ScrollPriority's progress and passes the new progress to the second
 * function. Any other kind hands the SupportDatabase argument and a Subscriber to an
 * EventDispatcher's handler. Both return Unit.INSTANCE.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SwitchingFunction1 implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    public SwitchingFunction1(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Object obj2 = this.second;
        Object obj3 = this.first;
        // first and second are cast according to kind, so constructing with a mismatched kind
        // throws ClassCastException on invoke.
        switch (i) {
            case 0:
                ScrollPriority scrollPriority = (ScrollPriority) obj3;
                Function1 onScrollStopped = (Function1) obj2;
                float scrollIncrement = ((Float) obj).floatValue();
                // Example: progress 10 and argument 3 leave progress 7, which is what the callback
                // receives.
                scrollPriority.progress = scrollPriority.progress - scrollIncrement;
                onScrollStopped.invoke(Float.valueOf(scrollPriority.progress));
                return Unit.INSTANCE;
            default:
                EventDispatcher dispatcher = (EventDispatcher) obj3;
                Subscriber subscriber = (Subscriber) obj2;
                SupportDatabase database = (SupportDatabase) obj;
                dispatcher.eventHandler.dispatch(database, subscriber);
                return Unit.INSTANCE;
        }
    }
}
