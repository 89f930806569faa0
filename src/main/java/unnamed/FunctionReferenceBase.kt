/*
 * Holds the identity of a function reference (arity, bound receiver, declaring Java class, name
 * and signature) and derives equality, hashing and the string form from it. The secondary
 * constructor marks the reference as unbound with CallableReference.NO_RECEIVER. owner is
 * recomputed on every read, turning the Java class into a Kotlin package or class through
 * Reflection.
 */
package unnamed

import java.io.Serializable
import kotlin.jvm.internal.CallableReference
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

open class FunctionReferenceBase(
    override val arity: Int,
    protected val receiver: Any?,
    private val javaOwner: Class<*>?,
    private val name: String,
    private val signature: String,
    flags: Int
) : FunctionBase<Any?>,
    Serializable {

    constructor(arity: Int, owner: Class<*>?, name: String, signature: String, flags: Int) :
            this(arity, CallableReference.NO_RECEIVER, owner, name, signature, flags)

    /**
     * Bit 0 of the constructor flags selects a top-level package owner, and the remaining bits are
     * kept shifted down. For example, flags 5 gives isTopLevel true and stored flags 2.
     */
    private val isTopLevel: Boolean = flags and 1 == 1
    private val flags: Int = flags shr 1

    open val owner: KDeclarationContainer?
        get() = javaOwner?.let {
            if (isTopLevel) Reflection.getOrCreateKotlinPackage(it)
            else Reflection.getOrCreateKotlinClass(it as Class<out Any>)
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FunctionReferenceBase) return false

        return isTopLevel == other.isTopLevel &&
                arity == other.arity &&
                flags == other.flags &&
                receiver == other.receiver &&
                javaOwner == other.javaOwner &&
                name == other.name &&
                signature == other.signature
    }

    override fun hashCode(): Int {
        var result = receiver?.hashCode() ?: 0
        result = 31 * result + (javaOwner?.hashCode() ?: 0)
        result = 31 * result + name.hashCode()
        result = 31 * result + signature.hashCode()
        result = 31 * result + if (isTopLevel) 1231 else 1237
        result = 31 * result + arity
        result = 31 * result + flags
        return result
    }

    override fun toString(): String = Reflection.renderLambdaToString(this)
}
