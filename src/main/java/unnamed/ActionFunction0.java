/*
 * One Function0 class whose invoke behavior is picked by kind, with target cast to the type that
 * branch expects; kinds 0, 2 and 3 call a stored callback, while kind 1 and the default pass
 * target to Braze library calls. A target of the wrong type fails with ClassCastException only
 * when invoke runs.
 */
package unnamed;

import com.braze.BrazeUser;
import com.dratatix.tv.lib.v2.presentation.inbox.InboxEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionFunction0 implements Function0 {
    public final int kind;
    public final Object target;

    public ActionFunction0(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((CallbackOwner) this.target).callback.invoke();
                return Boolean.TRUE;
            case 1:
                return BrazeUser.C((String) this.target);
            case 2:
                ((Function1) this.target).invoke(InboxEvent.BackClicked.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                ((Function0) this.target).invoke();
                return Unit.INSTANCE;
            default:
                return com.braze.managers.r.b((com.braze.models.l) this.target);
        }
    }
}
