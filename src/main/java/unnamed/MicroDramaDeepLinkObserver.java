package unnamed;


import androidx.lifecycle.LifecycleOwner;
import com.dratatix.tv.lib.v2.presentation.micro_drama.MicroDramaHomeFragment;
import com.dratatix.tv.lib.v2.presentation.micro_drama.MicroDramaHomeFragment.ListenerDisposable;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;

// Observes the "deeplink_args" saved state of the current back stack entry with the given lifecycle owner
public final class MicroDramaDeepLinkObserver implements Function1 {
    public final androidx.navigation.c navController;
    public final LifecycleOwner lifecycleOwner;
    public final MicroDramaHomeFragment fragment;

    /**
     * Keeps the navigation controller, the lifecycle owner that scopes the observation, and the
     * fragment that handles the arguments.
     */
    public MicroDramaDeepLinkObserver(androidx.navigation.c navController, LifecycleOwner lifecycleOwner, MicroDramaHomeFragment microDramaHomeFragment) {
        this.navController = navController;
        this.lifecycleOwner = lifecycleOwner;
        this.fragment = microDramaHomeFragment;
    }

    @Override
    public final Object invoke(Object o) {
        ((FlowScope) o).getClass();
        // Only the current back stack entry is read. With no entry there is no handle, nothing is
        // observed, and the disposable gets a null live data.
        androidx.navigation.b backStackEntry = this.navController.g_3.j();
        SavedStateHandle savedStateHandle = backStackEntry != null ? (SavedStateHandle) backStackEntry.r.getValue() : null;
        SavedStateHandle.SavedStateMutableLiveData liveData = null;
        if (savedStateHandle != null) {
            SavedStateStore store = savedStateHandle.store;
            Map<?, ?> map = store.flows;
            LinkedHashMap<?, ?> linkedHashMap = store.values;
            // A key already backed by a flow cannot also get a live data. The conflict is reported
            // and null is returned instead of a disposable.
            if (map.containsKey("deeplink_args")) {
                Logger3.reportError("StateFlow and LiveData are mutually exclusive for the same key. Please use either 'getMutableStateFlow' or 'getLiveData' for key 'deeplink_args', but not both.");
                return null;
            } else {
                LinkedHashMap linkedHashMap2 = savedStateHandle.liveDatas;
                Object liveData2 = linkedHashMap2.get("deeplink_args");
                // The live data is created once per key and cached in the handle, so repeated
                // calls share one instance. It starts from the stored value when there is one,
                // otherwise empty.
                if (liveData2 == null) {
                    if (linkedHashMap.containsKey("deeplink_args")) {
                        liveData2 = new SavedStateHandle.SavedStateMutableLiveData<>(linkedHashMap.get("deeplink_args"));
                        ((SavedStateHandle.SavedStateMutableLiveData) liveData2).key = "deeplink_args";
                        ((SavedStateHandle.SavedStateMutableLiveData) liveData2).handle = savedStateHandle;
                    } else {
                        liveData2 = new SavedStateHandle.SavedStateMutableLiveData<>();
                        ((SavedStateHandle.SavedStateMutableLiveData) liveData2).key = "deeplink_args";
                        ((SavedStateHandle.SavedStateMutableLiveData) liveData2).handle = savedStateHandle;
                    }
                    linkedHashMap2.put("deeplink_args", liveData2);
                }
                liveData = (SavedStateHandle.SavedStateMutableLiveData) liveData2;
            }
        }
        // The observer is built even without a handle but attached only when a live data exists.
        // Both are passed to the disposable.
        DeepLinkArgsObserver observer = new DeepLinkArgsObserver(this.fragment, savedStateHandle);
        if (liveData != null) {
            liveData.observe(this.lifecycleOwner, observer);
        }
        return new ListenerDisposable(liveData, observer);
    }
}
