package unnamed;

import java.util.concurrent.Callable;

/**
 * Adds nothing to Callable. It only gives the type another name.
 */
public interface TypedCallable<T> extends Callable<T> {
}
