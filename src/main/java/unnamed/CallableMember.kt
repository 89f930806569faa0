/*
 * Describes a callable's signature and modifiers, and invokes it either positionally through call
 * or with arguments keyed by parameter through callBy.
 */
package unnamed

interface CallableMember<out R> : CallableBase {
    val name: String

    val parameters: List<CallableParameter>

    val returnType: CallableType

    val typeParameters: List<CallableTypeParameter>

    val visibility: CallableVisibility

    val isAbstract: Boolean

    val isFinal: Boolean

    val isOpen: Boolean

    val isSuspend: Boolean

    fun call(vararg args: Any?): R

    fun callBy(args: Map<CallableParameter, Any?>): R
}
