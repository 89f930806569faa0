/*
 * Runs a suspending action on target, selected by kind.
 */
package unnamed

/**
 * SuspendActionLambda - 挂起动作
 */
class SuspendActionLambda(val target: Any, val kind: Int) {
    suspend fun invokeSuspend(): Any? {
        // 0 returns the result of SuspendingTask.execute; any other value needs a vz target and
        // returns Unit.
        return when (kind) {
            0 -> { val vm = target as SuspendingTask; vm.execute() }
            else -> {
                val vm = target as ads_mobile_sdk.vz
                ads_mobile_sdk.ae2.a(vm.x, ads_mobile_sdk.bc2.CLEAR_REASON_CONSENT_DENIED, false)
                Unit
            }
        }
    }
}
