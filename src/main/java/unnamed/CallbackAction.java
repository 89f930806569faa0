/*
 * Function1 whose behavior is fixed by which constructor ran: the no-argument constructor selects
 * the default branch, which sets TEST_TAGS_AS_RESOURCE_ID_KEY to true on the
 * SemanticsPropertyReceiver it is given and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CallbackAction implements Function1 {
    public final int $r8$classId;

    public CallbackAction() {
        this.$r8$classId = 1;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                ((ActionInput) obj).getClass();
                // Case 0 is selected by the ActionSource constructor and never returns: the input
                // is only null-checked, then ActionFailure is thrown.
                throw new ActionFailure(null, 1, null);
            default:
                SemanticsPropertyReceiver semanticsPropertyReceiver = (SemanticsPropertyReceiver) obj;
                semanticsPropertyReceiver.getClass();
                PropertyDescriptor<Object>[] propertyDescriptorArr = SemanticsPropertyKeys.properties;
                SemanticsPropertyKey semanticsPropertyKey = SemanticsKeys.TEST_TAGS_AS_RESOURCE_ID_KEY;
                PropertyDescriptor<Object> property = SemanticsPropertyKeys.properties[0];
                semanticsPropertyReceiver.set(semanticsPropertyKey, Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }

    public CallbackAction(ActionSource source) {
        this.$r8$classId = 0;
    }
}
