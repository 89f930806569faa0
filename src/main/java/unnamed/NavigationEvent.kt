/*
 * Closed set of navigation events; Start is a singleton whose toString gives "Start".
 */
package unnamed

sealed interface NavigationEvent {
    object Start : NavigationEvent {
        override fun toString(): String = "Start"
    }
}
