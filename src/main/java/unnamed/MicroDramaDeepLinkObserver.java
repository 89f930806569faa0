/*
 * Runs as a disposable-effect body. It finds the navigation controller's current entry, subscribes
 * a DeepLinkArgsObserver to that entry's saved-state LiveData, and returns a ListenerDisposable
 * holding both.
 */
package unnamed;


import android.os.Bundle;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import com.dratatix.tv.lib.v2.presentation.micro_drama.MicroDramaHomeFragment;
import com.dratatix.tv.lib.v2.presentation.micro_drama.MicroDramaHomeFragment.ListenerDisposable;

import kotlin.jvm.functions.Function1;

// Observes the "deeplink_args" saved state of the current back stack entry with the given lifecycle owner
public final class MicroDramaDeepLinkObserver implements Function1 {
    public final NavController navController;
    public final LifecycleOwner lifecycleOwner;
    public final MicroDramaHomeFragment fragment;

    public MicroDramaDeepLinkObserver(NavController navController, LifecycleOwner lifecycleOwner, MicroDramaHomeFragment microDramaHomeFragment) {
        this.navController = navController;
        this.lifecycleOwner = lifecycleOwner;
        this.fragment = microDramaHomeFragment;
    }

    @Override
    public final Object invoke(Object o) {
        ((DisposableEffectScope) o).getClass();
        NavBackStackEntry backStackEntry = this.navController.getCurrentBackStackEntry();
        // With no current entry, the handle and LiveData are both null; the observer is still
        // built, with a null handle, and nothing is subscribed.
        SavedStateHandle savedStateHandle = backStackEntry != null ? backStackEntry.getSavedStateHandle() : null;
        MutableLiveData<Bundle> liveData = savedStateHandle != null ? savedStateHandle.getLiveData("deeplink_args") : null;
        DeepLinkArgsObserver observer = new DeepLinkArgsObserver(this.fragment, savedStateHandle);
        if (liveData != null) {
            // The subscription is tied to lifecycleOwner, so LiveData stops delivering to it once
            // that owner is destroyed.
            liveData.observe(this.lifecycleOwner, observer);
        }
        // Returned even when liveData is null, carrying the same observer instance passed to
        // observe.
        return new ListenerDisposable(liveData, observer);
    }
}
