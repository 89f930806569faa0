/*
 * Result callback that reads the current Function1 from a MutableState on each result and invokes
 * it, so replacing the state's value changes the handler.
 */
package unnamed;


import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function1;

public final class ValueObserver implements ResultCallback {
    public final MutableState liveData;

    public ValueObserver(MutableState liveData) {
        this.liveData = liveData;
    }

    @Override
    public final void onResult(Object result) {
        ((Function1) this.liveData.getValue()).invoke(result);
    }
}
