/*
 * Fragment base that builds a dependency-injection component on demand and wraps the fragment's
 * context and layout inflater. initComponentManager creates the context wrapper once and is called
 * from getContext and both onAttach overloads. generatedComponent creates the ComponentManager
 * lazily under componentLock. Injection is guarded by injectedFragment so it runs once. onAttach
 * casts this to MaintenanceDialogFragment and the component to MaintenanceDialogFragmentInjector,
 * so any other subclass fails at attach with ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.dratatix.tv.lib.v2.presentation.maintenance_dialog.MaintenanceDialogFragment;

public abstract class HiltFragment2 extends Fragment implements ComponentSource {
    /**
     * Set when the wrapper is created, from ContextInjectionCheck on the base context; getContext
     * uses it to decide whether to return a wrapper when no base context exists.
     */
    public boolean injected;

    public ViewInflaterContextWrapper componentManager;
    public volatile ComponentManager componentHolder;
    public final Object componentLock;
    public boolean injectedFragment;

    public final void initComponentManager() {
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = new ViewInflaterContextWrapper(context, this);
            this.injected = ContextInjectionCheck.isEnabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no base context and injected false, null is returned as a plain Fragment would;
        // otherwise the cached wrapper is returned, created now if needed.
        if (super.getContext() == null && !this.injected) {
            return null;
        }
        initComponentManager();
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return FragmentInjection.createInjectedFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets most calls skip the lock, and the second
        // check inside stops two threads from each creating a manager.
        if (this.componentHolder == null) {
            Object lock = this.componentLock;
            synchronized(lock) {
                if (this.componentHolder == null) {
                    this.componentHolder = new ComponentManager(this);
                }
            }
        }

        return this.componentHolder.generatedComponent();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewInflaterContextWrapper componentManager_ = this.componentManager;
        boolean valid = false;
        // valid is false only when a wrapper already exists around a different context than this
        // activity, which means a reattach to a new host; the first attach always passes.
        if (componentManager_ != null && ComponentManager.unwrapContext(componentManager_) != activity) {
            valid = false;
        } else {
            valid = true;
        }

        PreconditionCheck.checkState(valid, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initComponentManager();
        // Both onAttach overloads can reach this block during one attach, and injectedFragment
        // limits it to one pass per instance.
        if (!this.injectedFragment) {
            this.injectedFragment = true;
            MaintenanceDialogFragmentInjector injector = (MaintenanceDialogFragmentInjector)this.generatedComponent();
            MaintenanceDialogFragment fragment = (MaintenanceDialogFragment)this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initComponentManager();
        if (!this.injectedFragment) {
            this.injectedFragment = true;
            MaintenanceDialogFragmentInjector injector = (MaintenanceDialogFragmentInjector)this.generatedComponent();
            MaintenanceDialogFragment fragment = (MaintenanceDialogFragment)this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each inflater is cloned with a new wrapper holding this fragment, so inflated views get
        // that wrapper as their context.
        return layoutInflater.cloneInContext((Context)(new ViewInflaterContextWrapper(layoutInflater, this)));
    }

    public HiltFragment2() {
        this.injected = false;
        // componentLock is created in every constructor because generatedComponent synchronizes on
        // it and it must not be null.
        this.componentLock = new Object();
        this.injectedFragment = false;
    }

    public HiltFragment2(int contentLayoutId) {
        super(contentLayoutId);
        this.injected = false;
        this.componentLock = new Object();
        this.injectedFragment = false;
    }
}
