/*
 * Callback pair notified when an action view expands or collapses; marked deprecated.
 */
package unnamed;

@Deprecated
public interface ActionViewExpandListener {
	void onActionViewExpanded();

	void onActionViewCollapsed();
}
