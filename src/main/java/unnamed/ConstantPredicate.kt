/*
 * Size condition whose every answer is the fixed value, whatever size is given.
 */
package unnamed

class ConstantPredicate(val value: Boolean) : SizeCondition {
    override fun accepts(size: Size) = value

    override fun acceptsAny() = value
}
