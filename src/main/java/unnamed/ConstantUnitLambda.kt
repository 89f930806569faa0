package unnamed

import kotlin.jvm.internal.Lambda

class ConstantUnitLambda(arity: Int) : Lambda<Unit>(arity), Function0<Unit> {
    /**
     * Does nothing; arity goes only to Lambda, and invoke takes no arguments.
     */
    override fun invoke() {
    }
}
