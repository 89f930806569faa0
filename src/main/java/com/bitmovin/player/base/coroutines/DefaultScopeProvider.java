/*
 * Creates named coroutine scopes on the Default, IO or Main dispatcher. It passes the matching
 * dispatcher from its own DefaultDispatcherProvider to CoroutineScopes.createScope.
 */
package com.bitmovin.player.base.coroutines;

import com.bitmovin.player.base.internal.util.DispatcherProvider;
import com.bitmovin.player.base.internal.util.ScopeProvider;

import kotlinx.coroutines.CoroutineScope;

public final class DefaultScopeProvider implements ScopeProvider {

    /**
     * Each provider instance owns one dispatcher provider. The create methods reach it through
     * getDispatchers() rather than reading this field directly.
     */
    private final DispatcherProvider dispatchers = new DefaultDispatcherProvider();

    @Override
    public DispatcherProvider getDispatchers() {
        return this.dispatchers;
    }

    @Override
    public CoroutineScope createDefaultScope(String name) {
        // Each call builds a new scope with its own SupervisorJob, so cancelling one returned
        // scope does not affect other scopes from the same provider.
        return CoroutineScopes.createScope(getDispatchers().getDefault(), name);
    }

    @Override
    public CoroutineScope createIoScope(String name) {
        return CoroutineScopes.createScope(getDispatchers().getIo(), name);
    }

    @Override
    public CoroutineScope createMainScope(String name) {
        return CoroutineScopes.createScope(getDispatchers().getMain(), name);
    }
}
