/*
 * Callback with no arguments and no result, run for its effect.
 */
package unnamed;

public interface VoidAction {
    void execute();
}
