/*
 * Contract for adding and removing menu providers, each given as a lifecycle observer entry.
 */
package unnamed;

public interface MenuProviderHost {
    void addMenuProvider(LifecycleObserverEntry menuProvider);

    void removeMenuProvider(LifecycleObserverEntry menuProvider);
}
