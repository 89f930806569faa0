/*
 * Declares one method that supplies a ProviderHandle to its callers.
 */
package unnamed;

public interface ProviderSource<T> {
    ProviderHandle getProvider();
}
