/*
 * Database action that adds one to run_attempt_count for the workspec row with the captured id,
 * then returns ChangeCounter.countChanges for the same database. An id with no matching row
 * updates nothing.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class IncrementRunAttemptCountAction implements Function1 {
    public final String workSpecId;

    public IncrementRunAttemptCountAction(String str) {
        this.workSpecId = str;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        try {
            String str = this.workSpecId;
            SupportDatabase database = (SupportDatabase) obj;
            SqlStatement statement = database.prepare("UPDATE workspec SET run_attempt_count=run_attempt_count+1 WHERE id=?");
            try {
                statement.bindText(1, str);
                statement.step();
                return ChangeCounter.countChanges(database);
            } finally {
                // The statement is closed whether step succeeds or throws, and before the result
                // is returned.
                statement.close();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
