/*
 * Function1 that, given a SupportDatabase, resets the schedule-time override of one work spec
 * generation. It sets the override column to Long.MAX_VALUE, but only in rows where both the id
 * and the override generation match. Any throwable, checked ones included, is rethrown unchanged.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WorkSpecScheduleReset implements Function1 {
    public final String workSpecId;
    public final int generation;

    public WorkSpecScheduleReset(String str, int i) {
        this.workSpecId = str;
        this.generation = i;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            String str = this.workSpecId;
            int i = this.generation;
            SupportDatabase supportDatabase = (SupportDatabase) obj;
            supportDatabase.getClass();
            // A row whose override generation differs from this generation is not changed, so an
            // override that a newer generation set is kept.
            SupportStatement compileStatement = supportDatabase.compileStatement("UPDATE workspec SET next_schedule_time_override=9223372036854775807 WHERE (id=? AND next_schedule_time_override_generation=?)");
            try {
                // SQLite bind indexes start at 1: index 1 is the id and index 2 is the generation.
                compileStatement.bindString(1, str);
                compileStatement.bindLong(2, i);
                compileStatement.executeUpdateDelete();
                return Unit.INSTANCE;
            } finally {
                // Closing the statement in finally releases it even if the update throws.
                compileStatement.close();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
