package unnamed

class ConstantUnitLambda(arity: Int) : BaseLambda(arity), Function0<Unit> {
    /**
     * Does nothing; arity goes only to BaseLambda, and invoke takes no arguments.
     */
    override fun invoke() {
    }
}
