/*
 * Routes analytics events according to authState. While unauthenticated, each event is queued in
 * eventQueue and an authentication call is launched on ioScope. Once authenticated, events go
 * straight to backend, and while disabled they are dropped. The scope and the backend built on it
 * are replaced together, at construction and on enable, because disable cancels the old scope.
 */
package unnamed

import android.content.Context
import com.bitmovin.analytics.api.AnalyticsConfig
import com.bitmovin.analytics.data.AdEventData
import com.bitmovin.analytics.data.Backend
import com.bitmovin.analytics.data.BackendFactory
import com.bitmovin.analytics.data.EventData
import com.bitmovin.analytics.data.IEventDataDispatcher
import com.bitmovin.analytics.license.LicenseCall
import com.bitmovin.analytics.license.LicenseCallback

class PersistingEventDispatcher(
    val appContext: Context,
    val analyticsConfig: AnalyticsConfig,
    callback: LicenseCallback,
    val backendFactory: BackendFactory,
    val licenseCall: LicenseCall,
    val eventQueue: PendingEventStore,
    val scopeProvider: ScopeOwner
) : IEventDataDispatcher {
    val licenseCallback: LicenseCallbackAdapter
    lateinit var ioScope: CoroutineScope2

    var authState: AuthState = AuthState.Unauthenticated
    lateinit var backend: Backend

    /**
     * The scope is created first because the backend is built with it.
     */
    init {
        this.ioScope = scopeProvider.createScope()
        this.backend = backendFactory.createBackend(analyticsConfig, appContext, this.ioScope)
        this.licenseCallback = LicenseCallbackAdapter(callback, this)
    }

    override fun add(data: EventData) {
        when (this.authState) {
            // Every event that arrives in this state launches its own authenticate call, so
            // several can be pending before the state changes.
            AuthState.Unauthenticated -> {
                eventQueue.push(data)
                CoroutineLauncher.launch(this.ioScope, null, null, {
                    licenseCall.authenticate(licenseCallback)
                }, 3)
            }
            AuthState.Authenticated -> {
                this.backend.send(data)
            }
            else -> { /* Disabled, do nothing */ }
        }
    }

    override fun addAd(data: AdEventData) {
        when (this.authState) {
            AuthState.Unauthenticated -> {
                eventQueue.push(data)
                CoroutineLauncher.launch(this.ioScope, null, null, {
                    licenseCall.authenticate(licenseCallback)
                }, 3)
            }
            AuthState.Authenticated -> {
                this.backend.sendAd(data)
            }
            else -> { /* Disabled, do nothing */ }
        }
    }

    override fun disable() {
        ScopeCancellation.cancel(this.ioScope, null)
        this.authState = AuthState.Disabled
    }

    /**
     * A fresh scope replaces the one that disable cancelled, and the backend is rebuilt on that
     * scope.
     */
    override fun enable() {
        this.authState = AuthState.Unauthenticated
        this.ioScope = scopeProvider.createScope()
        this.backend = backendFactory.createBackend(analyticsConfig, appContext, this.ioScope)
    }
}
