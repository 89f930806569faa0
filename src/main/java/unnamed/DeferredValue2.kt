package unnamed

/**
 * Adds nothing to DeferredValue; init is passed through unchanged.
 */
class DeferredValue2<T>(init: () -> T) : DeferredValue<T>(init)
