/*
 * Mutable box holding one nullable value of any type.
 */
package unnamed

class ValueHolder(var value: Any?)
