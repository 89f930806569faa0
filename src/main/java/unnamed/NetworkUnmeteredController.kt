/*
 * Constraint controller for work that needs an unmetered network: a spec has the constraint when
 * its required network type is UNMETERED, and a state breaks it when the network is disconnected,
 * metered or blocked.
 */
package unnamed

class NetworkUnmeteredController(tracker: ObservableStore<NetworkState2>) : SubscriptionHolder<NetworkState2>(tracker) {
    override val reason: Int
        get() = 7

    override fun hasConstraint(workSpec: EventListener2): Boolean {
        return workSpec.constraints.requiredNetworkType == NetworkType.UNMETERED
    }

    override fun isConstrained(value: NetworkState2): Boolean {
        return !value.isConnected || value.isMetered || value.isBlocked
    }
}
