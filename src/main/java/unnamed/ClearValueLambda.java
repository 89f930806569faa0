/*
 * Callback that takes a DisposableScope, disposes it, then resets the held MutableState to null
 * and returns Unit.
 */
package unnamed;


import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ClearValueLambda implements Function1 {
    public final MutableState liveData;

    public ClearValueLambda(MutableState liveData) {
        this.liveData = liveData;
    }

    @Override
    public final Object invoke(Object obj) {
        DisposableScope disposableEffectScope = (DisposableScope) obj;
        // getClass() acts as a null check, so a null argument throws NullPointerException before
        // dispose or the reset runs.
        disposableEffectScope.getClass();
        disposableEffectScope.dispose();
        this.liveData.setValue(null);
        return Unit.INSTANCE;
    }
}
