/*
 * Delivers a pending dialog result to a listener when its lifecycle starts and cleans up when the
 * lifecycle is destroyed. On each ON_START it looks in the manager's l map for a bundle under
 * "dialogResult". On ON_DESTROY it unregisters itself and removes that key from the manager's m
 * map.
 */
package unnamed;



import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycle;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

import java.util.Map;

public final class FragmentResultObserver implements LifecycleEventObserver {
    public final FragmentManager fragmentManager;
    public final Lifecycle lifecycle;
    public final FragmentResultListener resultListener;

    public FragmentResultObserver(FragmentManager fragmentManager, FragmentResultListener resultListener, Lifecycle lifecycle) {
        this.fragmentManager = fragmentManager;
        this.resultListener = resultListener;
        this.lifecycle = lifecycle;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event2 event2) {
        FragmentManager fragmentManager = this.fragmentManager;
        Map<String, Bundle> map = fragmentManager.l;
        if (event2 == Lifecycle.Event2.ON_START) {
            Bundle bundle = map.get("dialogResult");
            if (bundle != null) {
                // The result is removed right after delivery, so a later start does not deliver
                // the same bundle again.
                this.resultListener.onResult(bundle);
                map.remove("dialogResult");
                if (FragmentManager.L(2)) {
                    Log.v("FragmentManager", "Clearing fragment result with key dialogResult");
                }
            }

        }
        if (event2 == Lifecycle.Event2.ON_DESTROY) {
            // Unregistering here stops further lifecycle events from reaching this observer.
            this.lifecycle.removeObserver(this);
            fragmentManager.m.remove("dialogResult");
        }
    }
}
