/*
 * Holds two separate ValueStore instances, created once per holder and never reassigned.
 */
package unnamed

class DualChannelHolder {
    val primary = ValueStore()
    val secondary = ValueStore()
}
