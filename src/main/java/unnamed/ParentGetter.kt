/*
 * A function reference to ViewParent.getParent. invoke casts its argument to ViewParent, which
 * throws ClassCastException for anything else, and returns that parent, which may be null. PARENT
 * is a shared arity-one instance.
 */
package unnamed

import android.view.ViewParent
import kotlin.jvm.internal.FunctionReferenceImpl

class ParentGetter(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, owner, name, signature, flags), (Any?) -> Any? {
    override fun invoke(target: Any?): Any? {
        return (target as ViewParent).parent
    }

    companion object {
        @JvmField
        val PARENT = ParentGetter(1, ViewParent::class.java, "getParent", "getParent()Landroid/view/ViewParent;", 0)
    }
}
