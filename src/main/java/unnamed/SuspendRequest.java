/*
 * Single method taking a remote flag and continuation, returning an Object.
 */
package unnamed;

public interface SuspendRequest {

  Object execute(boolean isRemote, ContinuationHandle continuation);
}
