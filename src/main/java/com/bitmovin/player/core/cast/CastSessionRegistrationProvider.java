package com.bitmovin.player.core.cast;

import com.google.android.gms.cast.framework.CastContext;

import unnamed.Provider2;
import unnamed.ResultCallback4;

/**
 * Each get() builds a new registration, which adds another listener to the session manager, so
 * each one needs its own dispose().
 */
public final class CastSessionRegistrationProvider implements ResultCallback4 {
    private final Provider2 castContextProvider;
    private final Provider2 listenerProvider;

    public CastSessionRegistrationProvider(Provider2 castContextProvider, Provider2 listenerProvider) {
        this.castContextProvider = castContextProvider;
        this.listenerProvider = listenerProvider;
    }

    @Override
    public CastSessionRegistration get() {
        // The second provider must yield CastSessionCallbacks.
        return newRegistration((CastContext) castContextProvider.get(), (CastSessionCallbacks) listenerProvider.get());
    }

    public static CastSessionRegistrationProvider create(Provider2 castContextProvider, Provider2 listenerProvider) {
        return new CastSessionRegistrationProvider(castContextProvider, listenerProvider);
    }

    public static CastSessionRegistration newRegistration(CastContext castContext, CastSessionCallbacks listener) {
        return new CastSessionRegistration(castContext, listener);
    }
}
