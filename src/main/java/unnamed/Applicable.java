/*
 * Adds a boolean apply step to the Updatable contract.
 */
package unnamed;

public interface Applicable extends Updatable {

  boolean apply();
}
