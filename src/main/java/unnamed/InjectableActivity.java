/*
 * Base activity that lazily creates a component manager and wires injection and view-model
 * creation into the activity lifecycle. The constructor registers a context-available listener.
 * getComponentManager builds the manager once under a lock. onCreate resolves a retained view
 * model from the manager's store, keeps its saved-state holder and attaches creation extras when
 * none are set, and onDestroy clears those extras. injectIfNeeded acts at most once per instance.
 */
package unnamed;

import android.os.Bundle;

import java.util.Objects;

public abstract class InjectableActivity extends AppBaseActivity implements ComponentHolder {
	public SavedStateHolder savedStateHolder;
	/**
	 * Volatile so the double-checked creation in getComponentManager publishes a fully built
	 * manager to other threads.
	 */
	public volatile ActivityComponentManager componentManager;
	public final Object componentManagerLock = new Object();
	public boolean injected = false;

	public InjectableActivity() {
		addOnContextAvailableListener(new EventForwarder(this));
	}

	@Override
	public final Object getComponent() {
		return getComponentManager().getComponent();
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
		ViewModelFactories.Dependencies dependencies = ((ViewModelFactories.DependencyProvider) EntryPointAccessor.get(ViewModelFactories.DependencyProvider.class, this)).getDependencies();
		// Wraps the default factory so view models receive injected dependencies; requireNonNull
		// fails at once if the superclass returns null.
		return new InjectingViewModelFactory(dependencies.factory, Objects.requireNonNull(defaultViewModelProviderFactory), dependencies.handle);
	}

	public final ActivityComponentManager getComponentManager() {
		// Double-checked locking: the second null check inside the lock stops two threads from
		// each creating a manager.
		if (this.componentManager == null) {
			synchronized (this.componentManagerLock) {
				if (this.componentManager == null) {
					this.componentManager = new ActivityComponentManager(this);
				}
			}
		}
		return this.componentManager;
	}

	public void injectIfNeeded() {
		// The flag is set before the component is fetched, so later calls do nothing.
		if (!this.injected) {
			this.injected = true;
			// The casts verify the generated component and the activity type.
			AppActivityComponent component = (AppActivityComponent) getComponent();
			// This cast throws ClassCastException unless the instance is a NavHostBaseActivity.
			NavHostBaseActivity activity = (NavHostBaseActivity) this;
			component.getClass();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RetainedComponentManager retainedManager = getComponentManager().retainedComponentManager;
		AppBaseActivity owner = retainedManager.viewModelStoreOwner;
		AppBaseActivity activity = retainedManager.activity;
		ViewModelFactory factory = new ViewModelFactory(activity);
		ViewModelStore viewModelStore = owner.getViewModelStore();
		CreationExtras creationExtras = owner.getDefaultViewModelCreationExtras();
		viewModelStore.getClass();
		creationExtras.getClass();
		ViewModelResolver resolver = new ViewModelResolver(viewModelStore, factory, creationExtras);
		KotlinClassRef modelClass = ClassReferences.of(RetainedComponentManager.ComponentViewModel.class);
		String qualifiedName = modelClass.getQualifiedName();
		if (qualifiedName != null) {
			// The lookup key is the default-key prefix followed by the model class's qualified
			// name.
			SavedStateHolder holder = ((RetainedComponentManager.ComponentViewModel) resolver.getViewModel(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName))).savedStateHolder;
			this.savedStateHolder = holder;
			// Extras are attached only once; a holder that already has extras keeps them.
			if (holder.extras == null) {
				CreationExtras ownExtras = getDefaultViewModelCreationExtras();
				// extrasAllowed must be true here, otherwise the check fails.
				StateChecks.check(holder.extrasAllowed, "setExtras should only be called for an Activity that extends ComponentActivity");
				holder.extras = ownExtras;
			}
			return;
		}
		// Reached only when the model class has no qualified name.
		Logger3.fail("Local and anonymous classes can not be ViewModels");
	}

	@Override // android.app.Activity
	public final void onDestroy() {
		super.onDestroy();
		SavedStateHolder holder = this.savedStateHolder;
		if (holder != null) {
			// Leaves the holder without extras once the activity is destroyed.
			holder.extras = null;
		}
	}
}
