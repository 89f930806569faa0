/*
 * Runs one action on target, chosen by kind: 0 casts it to the password controller, posts
 * SwitchingRunnable(controller, 1) to its executor and returns Unit; any other kind returns hz0.a
 * of target's b.
 */
package unnamed

import androidx.credentials.playservices.controllers.CreatePassword.CredentialProviderCreatePasswordController

/**
 * Runs one of two actions on [target], chosen by [kind].
 */
class SwitchingLambda(val target: Any?, val kind: Int) : oc5(0), () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val controller = target as CredentialProviderCreatePasswordController
                val executor = controller.executor
                executor.execute(SwitchingRunnable(controller, 1))
                return Unit
            }
            else -> return ads_mobile_sdk.hz0.a((target as ads_mobile_sdk.ha2).b)
        }
    }
}
