/*
 * Hilt base fragment that wraps its context so that views and layout inflation go through the
 * fragment, builds its generated component lazily with double-checked locking, and marks itself
 * injected on the first attach. Both onAttach overloads call ensureInjected before reading the
 * component.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.dratatix.tv.lib.v2.presentation.micro_drama.show_all.BrowserShowAllFragment;

public abstract class HiltBaseFragment2 extends Fragment implements GeneratedComponentHolder {
    /**
     * Created once by ensureInjected and then reused; onAttach(Activity) checks the activity
     * behind it against the newly attached one.
     */
    public ViewInflaterContextWrapper hiltContext;
    /**
     * Volatile so that the unlocked first check in generatedComponent sees a fully published
     * manager.
     */
    public volatile ComponentManager componentManager;
    public final Object componentLock;
    /**
     * Holds the ContextInjectionCheck result for the first wrapped context. When it is true,
     * getContext keeps returning the wrapper after the base context becomes null.
     */
    public boolean injectionDone;
    /**
     * Guards the one-time injection step so that repeated attaches do not run it again.
     */
    public boolean injected;

    public HiltBaseFragment2() {
        this.injectionDone = false;
        this.componentLock = new Object();
        this.injected = false;
    }

    public HiltBaseFragment2(int i) {
        super(i);
        this.injectionDone = false;
        this.componentLock = new Object();
        this.injected = false;
    }

    public final void ensureInjected() {
        // Only the first call, made while no wrapper exists, reads the base context; later calls
        // keep that first wrapper even if the fragment reattaches.
        if (this.hiltContext == null) {
            this.hiltContext = new ViewInflaterContextWrapper(super.getContext(), this);
            this.injectionDone = ContextInjectionCheck.evaluate(super.getContext());
        }
    }

    @Override // unnamed.GeneratedComponentHolder
    public final Object generatedComponent() {
        // Checked again inside the lock so that two threads racing here create only one
        // ComponentManager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        if (super.getContext() == null && !this.injectionDone) {
            return null;
        }
        ensureInjected();
        return this.hiltContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return FragmentInjection.createInjectedFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewInflaterContextWrapper hiltViewManagerBuilderEntryPoint = this.hiltContext;
        boolean z = false;
        // A missing wrapper means this is the first attach. Otherwise the wrapper's activity must
        // be the new activity, or checkState fails with the retained-fragment message.
        if (hiltViewManagerBuilderEntryPoint == null || ComponentManager.findActivity(hiltViewManagerBuilderEntryPoint) == activity) {
            z = true;
        }
        PreconditionCheck.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureInjected();
        if (!this.injected) {
            this.injected = true;
            BrowserShowAllInjector injector = (BrowserShowAllInjector) generatedComponent();
            BrowserShowAllFragment fragment = (BrowserShowAllFragment) this;
            // null check on the component
            injector.getClass();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned around a new wrapper so that views this fragment inflates get
        // that wrapper as their context.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(new ViewInflaterContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureInjected();
        if (!this.injected) {
            this.injected = true;
            BrowserShowAllInjector injector = (BrowserShowAllInjector) generatedComponent();
            BrowserShowAllFragment fragment = (BrowserShowAllFragment) this;
            // null check on the component
            injector.getClass();
        }
    }
}
