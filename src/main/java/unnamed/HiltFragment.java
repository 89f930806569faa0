package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dratatix.tv.lib.v2.presentation.inbox.InboxFragment;

/** Base class for Fragments instantiated by Hilt. */
public abstract class HiltFragment extends Fragment implements ComponentManagerHolder {
    // Context wrapper handed out by getContext() once the fragment has a base context.
    public ViewInflaterContextWrapper componentContext;

    // Holds component manager at the Fragment level.
    public volatile ComponentManager componentManager;
    // Result of the context injection check for the fragment's base context.
    public boolean contextInjected = false;
    // Lock for lazy component creation
    public final Object lock = new Object();
    // Whether or not we've injected the Fragment.
    public boolean injected = false;

    /**
     * Creates a {@link HiltFragment}, which is backed by a use-specified layout.
     *
     * @param layoutId A layout ID that will be used to inflate the view for this fragment.
     */
    public HiltFragment(@LayoutRes int layoutId) {
        // The layout ID is handed to Fragment, so the default onCreateView inflates it without an
        // override.
        super(layoutId);
    }

    /** Creates a {@link HiltFragment}. */
    public HiltFragment() {
        super();
    }

    /**
     * Double-checked locking: componentManager is volatile, so a thread outside the lock never
     * sees a partly built manager. The lock is taken only while it is still null.
     */
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ComponentManager(this);
                }
            }
        }
        return componentManager.getComponent();
    }

    /**
     * Initialize the Context given to the Fragment by Hilt.
     */
    public final void initComponentContext() {
        if (componentContext == null) {
            final android.content.Context context = super.getContext();
            this.componentContext = new ViewInflaterContextWrapper(context, this);
            // Reads the raw base context, not the wrapper getContext() now returns.
            this.contextInjected = ContextInjectionCheck.isFragmentContextInjected(super.getContext());
        }
    }

    /** {@inheritDoc} */
    @Override @Nullable
    public final Context getContext() {
        // Before attach this returns null. Once the wrapper exists and contextInjected is true,
        // the cached wrapper is returned even with no base context.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        // Each call wraps a new context around the inflater's own context.
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Return an inflater whose context is wrapped with this fragment's context wrapper.
        return inflater.cloneInContext(new ViewInflaterContextWrapper(inflater, this));
    }

    @SuppressWarnings("deprecation")
    @Deprecated
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Reattaching to a different activity fails here, so a retained instance cannot reuse a
        // wrapper bound to an old activity.
        Preconditions.checkState(
                componentContext == null || ComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        initComponentContext();
        // Both onAttach overloads can run for one attach; the flag makes injection happen once.
        if (!injected) {
            injected = true;
            InboxFragmentInjector injector = (InboxFragmentInjector) this.generatedComponent();
            InboxFragment fragment = (InboxFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!injected) {
            injected = true;
            InboxFragmentInjector injector = (InboxFragmentInjector) this.generatedComponent();
            InboxFragment fragment = (InboxFragment) this;
            injector.getClass();
        }
    }

    /**
     * Wraps the default factory instead of replacing it.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return FragmentInjection.createInjectedFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
