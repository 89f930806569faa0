/*
 * Kotlin Function1 that takes a SupportDatabase and writes the given Data, converted to bytes by
 * Data.b_2.c, into the output column of the workspec row whose id is workId.
 */
package unnamed;

import androidx.work.Data;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UpdateOutputFunction implements Function1 {
    public final Data workData;
    public final String workId;

    public UpdateOutputFunction(Data data, String str) {
        this.workData = data;
        this.workId = str;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        try {
            Data data = this.workData;
            String str = this.workId;
            SupportDatabase supportDatabase = (SupportDatabase) obj;
            // Calling getClass only forces a NullPointerException here if the database is null.
            supportDatabase.getClass();
            SupportStatement compileStatement = supportDatabase.compileStatement("UPDATE workspec SET output=? WHERE id=?");
            try {
                Data sharedData = Data.b_4;
                byte[] c = Data.b_2.c(data);
                compileStatement.bindBlob(1, c);
                compileStatement.bindString(2, str);
                compileStatement.executeUpdateDelete();
            } finally {
                // The statement is closed even when binding or the update throws.
                compileStatement.close();
            }
            // Returns Unit whether or not any row matched the id; the updated row count is not
            // checked.
            return Unit.INSTANCE;
        } catch (Throwable th) {
            // sneakyThrow always throws, so this throw never runs; its return type only lets the
            // line read as a throw statement.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
