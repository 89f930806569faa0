/*
 * Empty static method that can be called where a do-nothing action is required.
 */
package unnamed;

public final class NoOps {
    public static void noOp() {
    }
}
