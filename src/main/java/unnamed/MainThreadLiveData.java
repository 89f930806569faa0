package unnamed;

import androidx.lifecycle.MutableLiveData;

public class MainThreadLiveData<T> extends MutableLiveData<T> {
    @SuppressWarnings("unchecked")
    public MainThreadLiveData(Object value) {
        super((T) value);
    }

    public MainThreadLiveData() {
    }

    /**
     * Posts are coalesced (LiveData.postValue): only a post made while none is pending schedules
     * the dispatch; later ones just replace the pending value, so the main thread reads the latest.
     */
    public final void postValueSafely(T value) {
        postValue(value);
    }
}
