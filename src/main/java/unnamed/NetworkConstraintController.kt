/*
 * Checks network constraints on work items: isBlocked reports whether a spec has any network
 * requirement, and observe turns a ConstraintObserver into a conflated flow.
 */
package unnamed

import android.net.ConnectivityManager

class NetworkConstraintController(val connectivityManager: ConnectivityManager) : ConstraintChecker {
    override fun isSatisfied(workSpec: WorkItemSpec): Boolean {
        // Specs with no network requirement return false; specs with one throw, as the message
        // states.
        if (!isBlocked(workSpec)) {
            return false
        }
        throw IllegalStateException(
            "isCurrentlyConstrained() must never be called on" +
                    "NetworkRequestConstraintController. isCurrentlyConstrained() is called only on older " +
                    "platforms where NetworkRequest isn't supported"
        )
    }

    override fun isBlocked(workSpec: WorkItemSpec): Boolean {
        return workSpec.constraints.networkRequest != null ||
                workSpec.constraints.requiredNetworkType != RequiredNetworkType.NOT_REQUIRED
    }

    override fun observe(constraints: NetworkConstraints): ValueFlow<*> {
        return ViewModelScopeKt.newConflatedFlow(
            ConstraintObserver(
                constraints, this, null
            )
        )
    }
}
