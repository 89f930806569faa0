/*
 * Interface with one hook that may throw. The nested class implements it as a no-op.
 */
package unnamed;

public interface ErrorChecker {
    void maybeThrowError();

    public static final class NoOpErrorChecker implements ErrorChecker {
        @Override
        public void maybeThrowError() {
        }
    }
}
