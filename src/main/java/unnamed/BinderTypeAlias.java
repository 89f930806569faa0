/*
 * Marker interface that adds no members to RemoteInterface and only gives it another type name.
 */
package unnamed;

public interface BinderTypeAlias extends RemoteInterface {
}
