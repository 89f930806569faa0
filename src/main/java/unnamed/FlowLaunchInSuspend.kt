/*
 * Suspend function that collects flow with xz6.h and ignores its scope argument.
 */
package unnamed

internal class FlowLaunchInSuspend(private val flow: lt3<Any>) : suspend (v42) -> Unit {
    override suspend fun invoke(scope: v42) {
        flow.collect(xz6.h)
    }
}
