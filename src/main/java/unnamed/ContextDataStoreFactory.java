/*
 * Kotlin function that casts its argument to a Context, passes it to DataStoreDelegateKt.a and
 * returns that call's result; a non-Context argument fails the cast.
 */
package unnamed;

import android.content.Context;

import androidx.datastore.DataStoreDelegateKt;

import kotlin.jvm.functions.Function1;

public final class ContextDataStoreFactory implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Context context = (Context) obj;
        return DataStoreDelegateKt.a(context);
    }
}
