/*
 * Single-argument callback whose behavior depends on mode. Mode 0 stores the incoming StateValue
 * in the captured ValueHolder and then passes the same value to the captured callback. Any other
 * mode hands the two captured strings and the BrazeUser argument to UserJavascriptInterfaceBase.d
 * and returns its result.
 */
package unnamed;

import com.braze.BrazeUser;
import com.braze.ui.UserJavascriptInterfaceBase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StateUpdater implements Function1 {
    public final int mode;
    public final Object first;
    public final Object second;

    public StateUpdater(int i, Object obj, Object obj2) {
        this.mode = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                ValueHolder valueHolder = (ValueHolder) this.first;
                Function1 function1 = (Function1) this.second;
                StateValue stateValue = (StateValue) obj;
                // The holder is updated before the callback runs, so the holder already holds the
                // new value when the callback is invoked.
                valueHolder.setValue(stateValue);
                function1.invoke(stateValue);
                return Unit.INSTANCE;
            default:
                return UserJavascriptInterfaceBase.d((String) this.first, (String) this.second, (BrazeUser) obj);
        }
    }
}
