/*
 * State that adds loading and expanded flags on top of Stateful.
 */
package unnamed

interface ExpandableState : Stateful {
    val isLoading: Boolean

    val isExpanded: Boolean
}
