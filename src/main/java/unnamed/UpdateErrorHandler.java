/*
 * A function adapter that passes a DataStore update message and its throwable to DataStoreImpl.c
 * and returns that call's result.
 */
package unnamed;

import androidx.datastore.core.DataStoreImpl;
import androidx.datastore.core.Message;

import kotlin.jvm.functions.Function2;

public final class UpdateErrorHandler implements Function2 {
    @Override
    public final Object invoke(Object update, Object throwable) {
        return DataStoreImpl.c((Message.Update) update, (Throwable) throwable);
    }
}
