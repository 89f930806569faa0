/*
 * Base fragment that lazily builds a dependency component, wraps its context for view inflation,
 * and runs a one-time injection step on attach. The component manager is created under a lock with
 * double-checked locking, which is why the field is volatile. getContext and both onAttach
 * overloads go through initializeContext, which builds the wrapper only on first use.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.dratatix.tv.lib.v2.presentation.error_dialog.ErrorDialogFragment;

public abstract class InjectedFragment extends Fragment implements ComponentManagerHolder {
    public ViewInflaterContextWrapper contextWrapper;
    public volatile ComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean disableGetContextFix = false;
    public boolean injected = false;

    public InjectedFragment() {
    }

    public InjectedFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void initializeContext() {
        // Built once; disableGetContextFix is read from the base context at that moment and never
        // updated afterwards.
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = new ViewInflaterContextWrapper(context, this);
            this.disableGetContextFix = ContextInjectionCheck.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
        return ViewModelFactoryHelper.getFragmentFactory(this, factory);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewInflaterContextWrapper contextWrapper2 = this.contextWrapper;
        // The condition holds when no wrapper exists yet, or when the activity found from the
        // existing wrapper is this same activity. Attaching to a different activity therefore
        // fails the check.
        PreconditionCheck.checkState(contextWrapper2 == null || ComponentManager.findActivity(contextWrapper2) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        // Both onAttach overloads may run for one attach; the flag makes the injection step happen
        // only once.
        if (!this.injected) {
            this.injected = true;
            ErrorDialogFragmentInjector injector = (ErrorDialogFragmentInjector) generatedComponent();
            // The cast requires the concrete subclass to be ErrorDialogFragment; otherwise it
            // throws ClassCastException.
            ErrorDialogFragment fragment = (ErrorDialogFragment) this;
            injector.getClass();
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        return layoutInflater.cloneInContext(new ViewInflaterContextWrapper(layoutInflater, this));
    }

    @Override
    public Context getContext() {
        // Returns null while detached unless the fix is disabled, in which case the wrapper is
        // built if needed and returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeContext();
        return this.contextWrapper;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        if (!this.injected) {
            this.injected = true;
            ErrorDialogFragmentInjector injector = (ErrorDialogFragmentInjector) generatedComponent();
            ErrorDialogFragment fragment = (ErrorDialogFragment) this;
            injector.getClass();
        }
    }
}
