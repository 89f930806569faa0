/*
 * Single-method interface reporting a yes-or-no enabled state to its callers.
 */
package unnamed

interface FlagProvider {
    fun isEnabled(): Boolean
}
