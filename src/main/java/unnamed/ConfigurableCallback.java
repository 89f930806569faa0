/*
 * Function1 that takes a SupportDatabase and applies the stored DatabaseConfiguration to it
 * through owner's delegate, returning Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ConfigurableCallback implements Function1 {
    public final DatabaseConnectionOwner owner;
    public final DatabaseConfiguration argument;

    public ConfigurableCallback(final DatabaseConnectionOwner owner, final DatabaseConfiguration argument) {
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final Object invoke(final Object o) {
        // The argument must be a SupportDatabase, or the cast throws ClassCastException.
        final SupportDatabase supportSQLiteCompatDatabase2 = (SupportDatabase) o;
        this.owner.delegate.configure(supportSQLiteCompatDatabase2, this.argument);
        return Unit.INSTANCE;
    }
}
