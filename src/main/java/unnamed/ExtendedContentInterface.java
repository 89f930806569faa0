/*
 * Marker interface that extends ContentInterface and adds no members.
 */
package unnamed;

public interface ExtendedContentInterface extends ContentInterface {
}
