/*
 * Packages a sign-in failure into a function that, when invoked, posts a CredentialFailureRunnable
 * carrying the callback and exception to the given executor, not the calling thread.
 */
package unnamed

import androidx.credentials.exceptions.GetCredentialException
import java.util.concurrent.Executor
import kotlin.jvm.functions.Function0

internal class CredentialFailureDispatcher(
    val callback: Callback4<SignInCallback, in GetCredentialException>,
    val exception: Exception,
    val executor: Executor
) : Function0<Unit> {
    override fun invoke() {
        executor.execute(
            CredentialFailureRunnable(callback, exception)
        )
    }
}
