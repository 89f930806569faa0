/*
 * Runs one of two unrelated actions, chosen by kind. Kind 0 sets the test-tags-as-resource-id
 * semantics key to true on a semantics receiver and returns Unit. Every other kind queries the
 * database for the ids of work entries tagged offline_ping_sender_work whose state is not 2, 3 or
 * 5, and returns them as a list. Any throwable from either branch is rethrown unchanged.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WorkDatabaseAction implements Function1 {
    public final int kind;

    public WorkDatabaseAction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.kind) {
                case 0:
                    SemanticsPropertyReceiver semanticsPropertyReceiver = (SemanticsPropertyReceiver) obj;
                    semanticsPropertyReceiver.getClass();
                    PropertyDescriptor<Object>[] propertyDescriptorArr = SemanticsPropertyKeys.properties;
                    SemanticsPropertyKey<Boolean> semanticsPropertyKey = SemanticsKeys.TEST_TAGS_AS_RESOURCE_ID_KEY;
                    PropertyDescriptor<Object> propertyDescriptor = SemanticsPropertyKeys.properties[0];
                    Boolean bool = Boolean.TRUE;
                    // The receiver must be non-null: the getClass call above throws
                    // NullPointerException first when it is null.
                    semanticsPropertyReceiver.set(semanticsPropertyKey, bool);
                    return Unit.INSTANCE;
                default:
                    SupportDatabase supportDatabase = (SupportDatabase) obj;
                    supportDatabase.getClass();
                    SupportStatement statement = supportDatabase.prepare("SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM worktag WHERE tag=?)");
                    try {
                        // Bind indexes start at 1 and fill the query's single placeholder.
                        statement.bindText(1, "offline_ping_sender_work");
                        ArrayList arrayList = new ArrayList();
                        // Each step moves to the next row. No matching rows give an empty list,
                        // not null.
                        while (statement.step()) {
                            arrayList.add(statement.getText(0));
                        }
                        return arrayList;
                    } finally {
                        // The statement is closed both after the list is returned and when binding
                        // or reading throws.
                        statement.close();
                    }
            }
        } catch (Throwable th) {
            // Wrapping a checked exception is not needed, because sneakyThrow rethrows the same
            // object and never returns normally.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased and does no runtime check, and T is inferred as an unchecked type at
        // the call site, so no throws clause is needed.
        throw (T) thrown;
    }
}
