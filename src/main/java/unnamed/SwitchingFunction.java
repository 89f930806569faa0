/*
 * Acts as one of two functions picked by an integer tag. Tag 0 treats the argument as a
 * two-argument callback and feeds it a state value together with a converted value. Any other tag
 * treats the argument as a work id and looks up that row's state in the workspec table.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SwitchingFunction implements Function1 {
    /**
     * 0 selects the callback branch; every other value selects the database lookup.
     */
    public final int which;
    public final Object argument;

    public SwitchingFunction(Object obj, int i) {
        this.which = i;
        this.argument = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.which) {
                // The event's state must be an ObservableValue; its current value and the
                // converted event value are passed to the callback, which returns Unit.
                case 0:
                    ((Function2) this.argument).invoke(((ObservableValue) ((WorkEventData) obj).state).getValue(), ByteArrayJsonAdapter.rgbVectorConverter.convertToVector.invoke(((WorkEventData) obj).value));
                    return Unit.INSTANCE;
                default:
                    String str = (String) this.argument;
                    DatabaseConnection connection = (DatabaseConnection) obj;
                    connection.getClass();
                    DbStatement statement = connection.prepare("SELECT state FROM workspec WHERE id=?");
                    WorkSpecState workSpecState;
                    try {
                        // Parameter indexes start at 1, so this binds the single placeholder to
                        // the id.
                        statement.bindText(1, str);
                        boolean hasRow = statement.step();
                        workSpecState = null;
                        // Without a row, or with a null state column, the result stays null;
                        // otherwise the stored integer is mapped to a WorkSpecState.
                        if (hasRow) {
                            Integer valueOf = statement.isNull(0) ? null : Integer.valueOf((int) statement.getLong(0));
                            if (valueOf != null) {
                                workSpecState = WorkStateConverter.intToState(valueOf);
                            }
                        }
                    } finally {
                        // Runs even when binding or stepping throws, so the statement is always
                        // released.
                        statement.close();
                    }
                    return workSpecState;
            }
        } catch (Throwable th) {
            // Any throwable, checked or not, is rethrown unchanged and undeclared.
            throw rethrowUnchecked(th);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
