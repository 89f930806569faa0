/*
 * Adds no members to javax.inject.Provider, so implementers supply only get.
 */
package unnamed;

public interface ResultCallback4<T> extends javax.inject.Provider<T> {
}
