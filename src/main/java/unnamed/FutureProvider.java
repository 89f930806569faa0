/*
 * Single-method source of a Guava ListenableFuture, returned without a type argument.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public interface FutureProvider {
    ListenableFuture getFuture();
}
