/*
 * Marker interface that adds no members of its own to SortedObjectList.
 */
package unnamed;

public interface SortedObjectSet extends SortedObjectList {
}
