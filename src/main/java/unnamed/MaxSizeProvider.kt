/*
 * Shared zero-argument function returning zx7.i.f(2147418112) plus 65536 on every call.
 */
package unnamed

class MaxSizeProvider(arity: Int) : oc5(arity), Function0<Int> {

    override fun invoke(): Int = zx7.i.f(2147418112) + 65536

    companion object {
        @JvmField
        val INSTANCE = MaxSizeProvider(0)
    }

}
