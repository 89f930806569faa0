/*
 * Holds one shared default, a ConstantValue built from 0.
 */
package unnamed

interface ConstantsHolder3 {
    object Defaults {
        val DEFAULT = ConstantValue(0)
    }
}
