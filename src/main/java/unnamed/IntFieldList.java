/*
 * Subtype of SortedObjectList that adds no members of its own.
 */
package unnamed;

public interface IntFieldList extends SortedObjectList {
}
