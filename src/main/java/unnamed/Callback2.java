/*
 * Declares a single no-argument callback to invoke when some work completes.
 */
package unnamed;

public interface Callback2 {
    void onComplete();
}
