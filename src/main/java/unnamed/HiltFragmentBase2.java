/*
 * Fragment base that wires a ComponentManager, created lazily, into its subclass. It also wraps
 * the host context in a ViewInflaterContextWrapper and builds view models through a factory from
 * FragmentInjection. Both onAttach overloads ensure the wrapper exists and fetch the component
 * only on the first attach, guarded by injected. The Activity overload also rejects a second
 * attach to a different Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.gallelio.pad.v2.presentation.ul.WebLoginFragment;

public abstract class HiltFragmentBase2<VM extends WebLoginViewModel> extends BaseWebLoginFragment<VM> implements ComponentHolder {
   public ViewInflaterContextWrapper componentContext;
   public volatile ComponentManager componentManager;
   public boolean contextInjected = false;
   public final Object componentLock = new Object();
   public boolean injected = false;

   /**
    * Double-checked locking. The volatile field lets the unlocked read skip componentLock once a
    * manager exists, and the second check inside the lock stops two threads from both creating
    * one.
    */
   public final Object getComponent() {
      if (this.componentManager == null) {
         Object lock = this.componentLock;
         synchronized (lock) {
            if (this.componentManager == null) {
               this.componentManager = new ComponentManager(this);
            }
         }
      }

      return this.componentManager.getOrCreateComponent();
   }

   public final Context getContext() {
      // Returns null only when super has no context and contextInjected is false. Otherwise it
      // returns the wrapper, creating it on first use.
      if (super.getContext() == null && !this.contextInjected) {
         return null;
      }
      this.ensureComponentContext();
      return this.componentContext;
   }

   public final ModelProvider.Factory getDefaultViewModelProviderFactory() {
      return FragmentInjection.createInjectedFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public final void ensureComponentContext() {
      // The wrapper and contextInjected are set together only once. This lets getContext keep
      // returning the wrapper after super's context goes away, provided contextInjected was true.
      if (this.componentContext == null) {
         this.componentContext = new ViewInflaterContextWrapper(super.getContext(), this);
         this.contextInjected = ContextInjectionCheck.check(super.getContext());
      }

   }

   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      boolean sameContext;
      // The check passes when no wrapper exists yet or when the wrapper unwraps to this same
      // Activity. A wrapper over any other Activity fails it.
      if (this.componentContext != null && ComponentManager.unwrap(this.componentContext) != activity) {
         sameContext = false;
      } else {
         sameContext = true;
      }
      PreconditionCheck.check(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureComponentContext();
      // The injected flag limits the component fetch to the first attach, even if onAttach runs
      // again.
      if (!this.injected) {
         this.injected = true;
         HiltFragmentHost host = (HiltFragmentHost) this.getComponent();
         // Only WebLoginFragment may extend this base
         WebLoginFragment fragment = (WebLoginFragment) this;
         host.getClass();
      }
   }

   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      return inflater.cloneInContext(new ViewInflaterContextWrapper(inflater, this));
   }

   public final void onAttach(Context context) {
      super.onAttach(context);
      this.ensureComponentContext();
      if (!this.injected) {
         this.injected = true;
         HiltFragmentHost host = (HiltFragmentHost) this.getComponent();
         // Only WebLoginFragment may extend this base
         WebLoginFragment fragment = (WebLoginFragment) this;
         host.getClass();
      }
   }
}
