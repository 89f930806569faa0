/*
 * Dagger factory for TrackParametersModifier. get() reads the state store registry and the source
 * provider from their providers on every call and passes them to createWith, so each call builds a
 * new modifier. create only wraps the two providers, and createWith is the direct path when both
 * values are already at hand.
 */
package com.bitmovin.player.core.abr;

import com.bitmovin.player.core.support.SourceProvider;
import com.bitmovin.player.core.state.StateStoreRegistry;

import javax.inject.Provider;

public final class TrackParametersModifierProvider implements dagger.internal.Factory {

    private final Provider sourceStoreProvider;
    private final Provider selectionStoreProvider;

    public TrackParametersModifierProvider(Provider sourceStoreProvider, Provider selectionStoreProvider) {
        this.sourceStoreProvider = sourceStoreProvider;
        this.selectionStoreProvider = selectionStoreProvider;
    }

    @Override
    public TrackParametersModifier get() {
        return createWith((StateStoreRegistry) this.sourceStoreProvider.get(),
                (SourceProvider) this.selectionStoreProvider.get());
    }

    public static TrackParametersModifierProvider create(Provider sourceStoreProvider, Provider selectionStoreProvider) {
        return new TrackParametersModifierProvider(sourceStoreProvider, selectionStoreProvider);
    }

    public static TrackParametersModifier createWith(StateStoreRegistry sourceStore, SourceProvider selectionStore) {
        return new TrackParametersModifier(sourceStore, selectionStore);
    }
}
