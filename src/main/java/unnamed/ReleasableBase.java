/*
 * Base type whose ReleaseGuard records release in a volatile flag. checkNotReleased fails with
 * "Already released" once that flag is set.
 */
package unnamed;

public abstract class ReleasableBase {

    public static final class ReleaseGuard extends ReleasableBase {
        public volatile boolean released;

        public final void checkNotReleased() {
            if (!this.released) {
                return;
            }
            CoroutineAssert.fail("Already released");
        }
    }
}
