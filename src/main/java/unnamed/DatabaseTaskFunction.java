/*
 * Dispatches one argument by variant. 0 sends the text to HomeLiveVideo.onText with the held view.
 * 1 passes a Long on to the held function. Any other variant treats the held object as an id and
 * the argument as a database, runs one SQL update on the matching workspec row and returns the
 * change count. Any Throwable raised inside is rethrown unchanged.
 */
package unnamed;

import com.dratatix.tv.lib.view.live.video.HomeLiveVideo;

import kotlin.jvm.functions.Function1;

public final class DatabaseTaskFunction implements Function1 {
    public final int variant;
    public final Object task;

    public DatabaseTaskFunction(Object obj, int i) {
        this.variant = i;
        this.task = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        try {
            int i = this.variant;
            Object obj2 = this.task;
            switch (i) {
                case 0:
                    return HomeLiveVideo.onText((HomeLiveVideo) obj2, (String) obj);
                case 1:
                    Function1 function1 = (Function1) obj2;
                    long longValue = ((Long) obj).longValue();
                    // Unboxing and reboxing means a null argument throws NullPointerException
                    // instead of reaching the wrapped function.
                    return function1.invoke(Long.valueOf(longValue));
                default:
                    String str = (String) obj2;
                    SupportDatabase supportDatabase = (SupportDatabase) obj;
                    // For the bound id, a row in state 1 gets stop_reason 1 and any other row gets
                    // -256, and both end in state 5.
                    SupportStatement statement = supportDatabase.prepare("UPDATE workspec SET stop_reason = CASE WHEN state=1 THEN 1 ELSE -256 END, state=5 WHERE id=?");
                    try {
                        statement.bindText(1, str);
                        statement.execute();
                        // The change count is read after execute and before the finally block
                        // closes the statement.
                        return Integer.valueOf(ChangeCounter.countChanges(supportDatabase));
                    } finally {
                        statement.close();
                    }
            }
        } catch (Throwable throwable) {
            // The throw statement only ends the method here; sneakyThrow itself always throws.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so whatever Throwable arrives is thrown as is.
        throw (T) thrown;
    }
}
