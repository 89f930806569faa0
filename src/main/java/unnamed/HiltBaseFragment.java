/*
 * Base fragment that connects a fragment to a dependency component. It builds its ComponentManager
 * lazily, wraps its context and its layout inflater in ViewInflaterContextWrapper, and runs the
 * injection step once, on the first attach. Both onAttach overloads share the injected flag, so
 * whichever runs first does the step and the other returns early. The step casts the component to
 * SettingFragmentInjector and this fragment to SettingFragment, so the concrete subclass must be a
 * SettingFragment or the cast throws.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dratatix.tv.lib.v2.presentation.setting.SettingFragment;

public abstract class HiltBaseFragment extends Fragment implements ComponentHolder {
    public ViewInflaterContextWrapper contextWrapper;
    /**
     * Declared volatile so that the double-checked creation in componentManager hands other
     * threads a fully built manager.
     */
    public volatile ComponentManager componentManager;
    public boolean contextAttached;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltBaseFragment() {
        this.contextAttached = false;
    }

    public HiltBaseFragment(int i) {
        super(i);
        this.contextAttached = false;
    }

    @Override // unnamed.ComponentHolder
    public final Object componentManager() {
        // Double-checked locking: the unlocked test skips the lock once the manager exists, and
        // the second test under componentLock stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void initWrapperContext() {
        // The wrapper is built once and then reused. contextAttached stores what
        // ContextInjectionCheck.isEnabled reports for the base context at that moment.
        if (this.contextWrapper == null) {
            this.contextWrapper = new ViewInflaterContextWrapper(super.getContext(), this);
            this.contextAttached = ContextInjectionCheck.isEnabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null only while there is no base context and contextAttached is false. Otherwise
        // callers always get the wrapper, never the raw context.
        if (super.getContext() == null && !this.contextAttached) {
            return null;
        }
        initWrapperContext();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return FragmentInjection.createInjectedFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewInflaterContextWrapper wrapper = this.contextWrapper;
        // The precondition fails when an existing wrapper resolves to a different activity from
        // the one now attaching, because the wrapper keeps the first context.
        PreconditionCheck.checkState(wrapper == null || ComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initWrapperContext();
        // The injected flag stops the injection step from running again on a later attach.
        if (this.injected) {
            return;
        }
        this.injected = true;
        SettingFragmentInjector injector = (SettingFragmentInjector) componentManager();
        SettingFragment fragment = (SettingFragment) this;
        // The injector has nothing to inject; only its presence is checked.
        injector.getClass();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initWrapperContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        SettingFragmentInjector injector = (SettingFragmentInjector) componentManager();
        SettingFragment fragment = (SettingFragment) this;
        injector.getClass();
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Each call wraps a fresh clone of the inflater, so inflated views see the wrapper context
        // instead of the fragment's base context.
        return onGetLayoutInflater.cloneInContext(new ViewInflaterContextWrapper(onGetLayoutInflater, this));
    }
}
