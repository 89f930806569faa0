/*
 * Host contract reporting whether an index is shown and exposing optional tab state.
 */
package unnamed

interface BrowseTabHost : HostComponent {

    fun isItemShown(index: Int): Boolean

    fun getTabState(): TabState?
}
