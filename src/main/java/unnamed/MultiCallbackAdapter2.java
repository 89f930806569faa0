package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import java.lang.reflect.Type;
import java.util.List;

/**
 * One holder serves three callback interfaces, and target's type depends on which is used: a
 * MediaPicker for onResult, a Type for construct, a RemoteConfigManager for onSuccess. Each method
 * casts target, so an instance fits only the interface it was built for.
 */
public final class MultiCallbackAdapter2 implements ObjectConstructor, ActivityResultListener, OnSuccessListener {
    public final Object target;

    public MultiCallbackAdapter2(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onResult(Object result) {
		// The result is cast to List and handed to the picker's listener unchanged.
		MediaPicker picker = (MediaPicker) this.target;
		List list = (List) result;
		MediaSelectionListener listener = picker.listener;
		listener.onMediaSelected(list);
	}

    @Override
    public final Object construct() {
        return ConstructorConstructor.m((Type) this.target);
    }

    @Override
    public final void onSuccess(Object obj) {
        RemoteConfigManager.b((RemoteConfigManager) this.target, (Boolean) obj);
    }
}
