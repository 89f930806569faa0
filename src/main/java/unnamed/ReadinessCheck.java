/*
 * Declares an Updatable that can also report whether it is ready.
 */
package unnamed;

public interface ReadinessCheck extends Updatable {
    boolean isReady();
}
