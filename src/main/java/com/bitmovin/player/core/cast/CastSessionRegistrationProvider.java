/*
 * Dagger factory for CastSessionRegistration. Each get resolves both providers and constructs a
 * new registration, and construction itself adds the listener to the session manager. Each call
 * therefore runs that registration again, and each result needs its own dispose.
 */
package com.bitmovin.player.core.cast;

import com.google.android.gms.cast.framework.CastContext;

import javax.inject.Provider;

public final class CastSessionRegistrationProvider implements dagger.internal.Factory {
    private final Provider castContextProvider;
    private final Provider listenerProvider;

    public CastSessionRegistrationProvider(Provider castContextProvider, Provider listenerProvider) {
        this.castContextProvider = castContextProvider;
        this.listenerProvider = listenerProvider;
    }

    @Override
    public CastSessionRegistration get() {
        // listenerProvider must yield a CastSessionCallbacks or this cast throws.
        return newRegistration((CastContext) castContextProvider.get(), (CastSessionCallbacks) listenerProvider.get());
    }

    public static CastSessionRegistrationProvider create(Provider castContextProvider, Provider listenerProvider) {
        return new CastSessionRegistrationProvider(castContextProvider, listenerProvider);
    }

    public static CastSessionRegistration newRegistration(CastContext castContext, CastSessionCallbacks listener) {
        return new CastSessionRegistration(castContext, listener);
    }
}
