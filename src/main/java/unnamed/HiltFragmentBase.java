/*
 * A base Fragment that lazily builds a ComponentManager and routes the fragment's context and
 * layout inflater through ViewInflaterContextWrapper. On attach, it creates the context wrapper
 * first. Then, once per instance, it fetches the generated component and casts it to
 * FragmentEntryPoint. generatedComponent uses double-checked locking so that concurrent callers
 * share a single ComponentManager. getContext returns the cached wrapper, not the base context.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.dratatix.tv.lib.v2.presentation.no_service_dialog.NoServiceDialogFragment;

public abstract class HiltFragmentBase extends Fragment implements ComponentHolder {
  /**
   * This is built by ensureComponentManager on first use and then reused. getContext returns it.
   */
  public ViewInflaterContextWrapper componentManager;
  /**
   * Marked volatile so that a ComponentManager created inside the lock in generatedComponent is
   * seen fully built by threads that skip the lock.
   */
  public volatile ComponentManager component;

  public final Object componentLock = new Object();

  /**
   * Set from ContextInjectionCheck.isDisabled when the wrapper is created. getContext reads it to
   * decide whether to build the wrapper even though the base context is null.
   */
  public boolean injected = false;

  /**
   * Makes the entry-point lookup in both onAttach overloads run only once per fragment instance.
   */
  public boolean componentInjected = false;

  public HiltFragmentBase() {
    super();
  }

  public HiltFragmentBase(int layoutResId) {
    super(layoutResId);
  }

  @Override
  public final Object generatedComponent() {
    if (component == null) {
      synchronized (componentLock) {
        // The second check inside the lock stops two threads that both saw null from each creating
        // a ComponentManager.
        if (component == null) {
          component = new ComponentManager(this);
        }
      }
    }
    return component.generatedComponent();
  }

  /** Creates the context wrapper on first use. */
  public final void ensureComponentManager() {
    if (componentManager == null) {
      componentManager = new ViewInflaterContextWrapper(super.getContext(), this);
      injected = ContextInjectionCheck.isDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Before attachment the base context is null, so this returns null unless the injected flag is
    // already true.
    if (super.getContext() == null && !injected) {
      return null;
    }

    ensureComponentManager();
    return componentManager;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactories.createInjectedFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewInflaterContextWrapper wrapper = this.componentManager;
    // On a repeated attach, the existing wrapper must resolve to this same activity. A different
    // activity fails the check with this message.
    Checks.checkState(wrapper == null || ComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentManager();
    if (!componentInjected) {
      componentInjected = true;
      FragmentEntryPoint entryPoint = (FragmentEntryPoint) generatedComponent();
      NoServiceDialogFragment fragment = (NoServiceDialogFragment) this;
      entryPoint.getClass();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentManager();
    if (!componentInjected) {
      componentInjected = true;
      FragmentEntryPoint entryPoint = (FragmentEntryPoint) generatedComponent();
      NoServiceDialogFragment fragment = (NoServiceDialogFragment) this;
      entryPoint.getClass();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // Each call wraps the inflater in a new ViewInflaterContextWrapper, unlike getContext, which
    // reuses a cached one.
    return result.cloneInContext(new ViewInflaterContextWrapper(result, this));
  }
}
