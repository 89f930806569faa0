package com.bitmovin.player.core.abr;

import com.bitmovin.player.core.support.SourceProvider;
import com.bitmovin.player.core.state.StateStoreRegistry;

import unnamed.tm3;
import unnamed.wv7;

/**
 * Provider that builds a new TrackParametersModifier from both stores on every get().
 */
public final class TrackParametersModifierProvider implements tm3 {

    private final wv7 sourceStoreProvider;
    private final wv7 selectionStoreProvider;

    public TrackParametersModifierProvider(wv7 sourceStoreProvider, wv7 selectionStoreProvider) {
        this.sourceStoreProvider = sourceStoreProvider;
        this.selectionStoreProvider = selectionStoreProvider;
    }

    @Override
    public TrackParametersModifier get() {
        // The casts throw ClassCastException if a provider returns an object of another type.
        return createWith((StateStoreRegistry) this.sourceStoreProvider.get(),
                (SourceProvider) this.selectionStoreProvider.get());
    }

    public static TrackParametersModifierProvider create(wv7 sourceStoreProvider, wv7 selectionStoreProvider) {
        return new TrackParametersModifierProvider(sourceStoreProvider, selectionStoreProvider);
    }

    public static TrackParametersModifier createWith(StateStoreRegistry sourceStore, SourceProvider selectionStore) {
        return new TrackParametersModifier(sourceStore, selectionStore);
    }
}
