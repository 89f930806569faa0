package unnamed

/**
 * A value computed on first use: init is passed through unchanged to a lazy holder and runs once,
 * when value is first read.
 */
class DeferredValue2<T>(init: () -> T) : Lazy<T> by lazy(init)
