/*
 * Context wrapper for a fragment that answers layout_inflater requests with an inflater cloned
 * into itself, and forwards every other service request to the base context. The clone and the
 * inflater it came from are cached until the fragment's ON_DESTROY, when the lifecycle observer
 * clears both; a later request rebuilds them from the base context. One constructor takes a
 * Context, and the other takes a LayoutInflater whose context becomes the base.
 */
package unnamed;



import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycle;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

public final class ViewInflaterContextWrapper extends ContextWrapper {
    public LayoutInflater inflater;
    public LayoutInflater baseInflater;

    public ViewInflaterContextWrapper(Context context, Fragment fragment) {
        super(context);
        // Drops the cached inflaters once the fragment is destroyed.
        LifecycleEventObserver lifecycleEventObserver = new LifecycleEventObserver() {
            @Override
            public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event2 event) {
                if (event == Lifecycle.Event2.ON_DESTROY) {
                    ViewInflaterContextWrapper viewInflaterContextWrapper = ViewInflaterContextWrapper.this;
                    viewInflaterContextWrapper.baseInflater = null;
                    viewInflaterContextWrapper.inflater = null;
                }
            }
        };
        // With no inflater given, the first layout_inflater request fetches one from the base
        // context.
        this.baseInflater = null;
        fragment.getLifecycle().addObserver(lifecycleEventObserver);
    }

    @Override // android.content.ContextWrapper, android.content.Context
    public final Object getSystemService(String str) {
        if (!"layout_inflater".equals(str)) {
            return getBaseContext().getSystemService(str);
        }
        if (this.inflater == null) {
            if (this.baseInflater == null) {
                this.baseInflater = (LayoutInflater) getBaseContext().getSystemService("layout_inflater");
            }
            // cloneInContext(this) makes views inflated through the clone see this wrapper as
            // their context, so their own inflater lookups return here.
            this.inflater = this.baseInflater.cloneInContext(this);
        }
        return this.inflater;
    }

    public ViewInflaterContextWrapper(LayoutInflater layoutInflater, Fragment fragment) {
        super(layoutInflater.getContext());
        // Drops the cached inflaters once the fragment is destroyed.
        LifecycleEventObserver lifecycleEventObserver = new LifecycleEventObserver() {
            @Override
            public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event2 event) {
                if (event == Lifecycle.Event2.ON_DESTROY) {
                    ViewInflaterContextWrapper viewInflaterContextWrapper = ViewInflaterContextWrapper.this;
                    viewInflaterContextWrapper.baseInflater = null;
                    viewInflaterContextWrapper.inflater = null;
                }
            }
        };
        // The given inflater serves as the clone source until ON_DESTROY clears it; after that, an
        // inflater is looked up again from its context.
        this.baseInflater = layoutInflater;
        fragment.getLifecycle().addObserver(lifecycleEventObserver);
    }
}
