package com.bitmovin.player.base.coroutines;

import com.bitmovin.player.base.internal.util.DispatcherProvider;
import com.bitmovin.player.base.internal.util.ScopeProvider;

import unnamed.v42;

public final class DefaultScopeProvider implements ScopeProvider {

    /**
     * Each scope provider owns its own dispatcher provider, and every scope it creates runs on
     * those dispatchers.
     */
    private final DispatcherProvider dispatchers = new DefaultDispatcherProvider();

    @Override
    public DispatcherProvider getDispatchers() {
        return this.dispatchers;
    }

    @Override
    public v42 createDefaultScope(String name) {
        // Each call builds a new scope. The name is passed through and may be null.
        return CoroutineScopes.createScope(getDispatchers().getDefault(), name);
    }

    @Override
    public v42 createIoScope(String name) {
        return CoroutineScopes.createScope(getDispatchers().getIo(), name);
    }

    @Override
    public v42 createMainScope(String name) {
        return CoroutineScopes.createScope(getDispatchers().getMain(), name);
    }
}
