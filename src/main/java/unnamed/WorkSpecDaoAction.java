/*
 * Runs one of two statements for the stored work spec id against the database passed to invoke.
 * Mode 0 asks whether any dependency row names the id as its prerequisite and returns a Boolean.
 * Every other mode deletes the workspec row with that id and returns Unit. Each statement is
 * compiled, bound, stepped and closed within the one call.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WorkSpecDaoAction implements Function1 {
    public final int mode;
    public final String workSpecId;

    public WorkSpecDaoAction(String str, int i) {
        this.mode = i;
        this.workSpecId = str;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(final Object obj) {
        try {
            boolean z = false;
            switch (this.mode) {
                case 0:
                    SupportDatabase supportDatabase = (SupportDatabase) obj;
                    // A null database throws NullPointerException here, before any statement is
                    // compiled.
                    supportDatabase.getClass();
                    final SupportStatement compileStatement = supportDatabase.compileStatement("SELECT COUNT(*)>0 FROM dependency WHERE prerequisite_id=?");
                    try {
                        // Index 1 fills the single ? placeholder, since binding indexes start at
                        // 1.
                        compileStatement.bindString(1, this.workSpecId);
                        // COUNT(*)>0 yields one row holding 0 or 1. If step returns no row, the
                        // answer stays false.
                        if (compileStatement.step()) {
                            if (((int) compileStatement.getLong(0)) != 0) {
                                z = true;
                            }
                        }
                        return Boolean.valueOf(z);
                    } finally {
                        // The finally block closes the statement even when binding or stepping
                        // throws.
                        compileStatement.close();
                    }
                default:
                    SupportDatabase supportDatabase2 = (SupportDatabase) obj;
                    supportDatabase2.getClass();
                    final SupportStatement compileStatement2 = supportDatabase2.compileStatement("DELETE FROM workspec WHERE id=?");
                    try {
                        compileStatement2.bindString(1, this.workSpecId);
                        // The step result is not checked, so deleting an id that has no row still
                        // returns Unit.
                        compileStatement2.step();
                        return Unit.INSTANCE;
                    } finally {
                        compileStatement2.close();
                    }
            }
        } catch (Throwable th) {
            // Every failure, checked or unchecked, leaves through rethrow with its original type
            // and stack.
            throw rethrow(th);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so the compiler accepts the throw.
        // At run time the cast is erased and the original object is thrown.
        throw (T) thrown;
    }
}
