/*
 * Base class that creates one ComponentManager lazily per instance, using double-checked locking,
 * and exposes that manager's generated component. onCreate gets a retained ViewModel through a
 * provider built from the retained manager's store owner, keeps its state holder, and fills the
 * holder's extras the first time. onDestroy clears those extras. The default ViewModel factory is
 * wrapped with injected dependencies.
 */
package unnamed;

import android.os.Bundle;

import java.util.Objects;

public abstract class ComponentActivityBase extends HomeLivePlayerFragment implements ComponentHolder {
    /**
     * volatile is needed for the double-checked lock, so a thread that skips the lock still sees a
     * fully built manager.
     */
    public volatile ComponentManager componentManagerInstance;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public ViewModelStateHolder viewModelStateHolder;

    public ComponentActivityBase() {
        // Registered at construction, before any context exists, so the listener runs once the
        // context becomes available.
        addOnContextAvailableListener(new ContextAvailableListener(this));
    }

    @Override // unnamed.ComponentHolder
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ComponentManager componentManager() {
        if (componentManagerInstance == null) {
            synchronized (componentManagerLock) {
                if (componentManagerInstance == null) {
                    // A second thread that waited on the lock finds the manager already built and
                    // reuses it, so only one instance is ever created.
                    componentManagerInstance = new ComponentManager(this);
                }
            }
        }
        return componentManagerInstance;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        RetainedComponentManager retainedManager = componentManager().retainedManager;
        AppBaseActivity storeOwner = retainedManager.storeOwner;
        AppBaseActivity factoryContext = retainedManager.factoryContext;
        RetainedComponentFactory factory = new RetainedComponentFactory(factoryContext);
        ViewModelStore viewModelStore = storeOwner.getViewModelStore();
        CreationExtras defaultViewModelCreationExtras = storeOwner.getDefaultViewModelCreationExtras();
        viewModelStore.getClass();
        defaultViewModelCreationExtras.getClass();
        caa provider = new caa(viewModelStore, factory, defaultViewModelCreationExtras);
        ch1 viewModelClass = q18.a(RetainedComponentManager.RetainedViewModel.class);
        String qualifiedName = viewModelClass.c();
        if (qualifiedName != null) {
            // The key follows the AndroidX default-key format for the class's qualified name, so
            // the store returns the same ViewModel after the owner is recreated.
            ViewModelStateHolder stateHolder = ((RetainedComponentManager.RetainedViewModel) provider.a(viewModelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName))).stateHolder;
            viewModelStateHolder = stateHolder;
            // Extras are set only when empty, so a retained holder keeps the first set until
            // onDestroy clears it; checkState rejects the call when the holder is not for a
            // ComponentActivity.
            if (stateHolder.extras == null) {
                CreationExtras extras = getDefaultViewModelCreationExtras();
                StateChecks.checkState(stateHolder.isComponentActivity, "setExtras should only be called for an Activity that extends ComponentActivity");
                stateHolder.extras = extras;
            }
            return;
        }
        // Local and anonymous classes have no qualified name, so no key can be built and creation
        // fails here.
        ErrorHandling.fail("Local and anonymous classes can not be ViewModels");
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
        FragmentInjection.Dependencies dependencies = ((FragmentInjection.DependencyProvider) EntryPointResolver.entryPoint(FragmentInjection.DependencyProvider.class, this)).getDependencies();
        // requireNonNull throws if the superclass returns no default factory.
        return new InjectedViewModelFactory(dependencies.factory, Objects.requireNonNull(defaultViewModelProviderFactory), dependencies.handle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ViewModelStateHolder viewModelStateHolder = this.viewModelStateHolder;
        if (viewModelStateHolder != null) {
            // Clearing the extras keeps the retained holder from holding this instance's creation
            // extras after it is destroyed; the next onCreate sets them again.
            viewModelStateHolder.extras = null;
        }
    }
}
