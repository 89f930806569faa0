/*
 * Lifecycle observer that removes its entry from the registry when the owner reaches ON_DESTROY.
 * All other events are ignored.
 */
package unnamed;

public final class LifecycleDisposer implements kl5 {
   public final LifecycleRegistryEntry registry;
   public final LifecycleObserverEntry key;

   public LifecycleDisposer(LifecycleRegistryEntry registry, LifecycleObserverEntry key) {
      this.registry = registry;
      this.key = key;
   }

   public final void p(nl5 owner, LifecycleHost.Event2 event) {
      LifecycleRegistryEntry registry = this.registry;
      // Throws NullPointerException if the registry is null.
      registry.getClass();
      if (event == LifecycleHost.Event2.ON_DESTROY) {
         registry.removeEntry(this.key);
      }

   }
}
