/*
 * Single-method interface whose getValue returns a SuppliedValue.
 */
package unnamed;

public interface ValueSupplier2 {
  SuppliedValue getValue();
}
