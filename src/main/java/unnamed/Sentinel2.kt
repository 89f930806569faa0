/*
 * Marker interface whose one built-in instance is the DefaultSentinel singleton.
 */
package unnamed

interface Sentinel2 {
    object DefaultSentinel: Sentinel2
}
