/*
 * Creates TrackTypeCompositeLoader instances for the media source layer and applies the
 * rebuffering setting from the player config to each one. All three creation paths do the same
 * steps after building the loader. They read isRebufferingAllowed at that moment, pass it to
 * setBufferingEnabled, and record the loader as the last one created. Because the flag is copied
 * into each loader, a later config change reaches only loaders created afterwards.
 */
package com.bitmovin.player.core.factory;

import androidx.media3.exoplayer.source.SequenceableLoader;

import java.util.Arrays;
import java.util.List;

import com.bitmovin.player.core.support.PlayerConfigHolder;

import kotlin.jvm.internal.Intrinsics;

import unnamed.EmptyList;
import unnamed.MediaSourceFactory;

public final class CompositeLoaderFactory implements MediaSourceFactory {
    private final PlayerConfigHolder playerConfigProvider;
    /**
     * Overwritten by every creation call, and null until the first loader is made.
     */
    private TrackTypeCompositeLoader lastCreatedLoader;

    public CompositeLoaderFactory(PlayerConfigHolder playerConfigProvider) {
        Intrinsics.checkNotNullParameter(playerConfigProvider, "");
        this.playerConfigProvider = playerConfigProvider;
    }

    @Override
    public SequenceableLoader create(List list, List list2) {
        Intrinsics.checkNotNullParameter(list, "");
        Intrinsics.checkNotNullParameter(list2, "");
        // list supplies the loaders and list2 supplies their track types, in that order, to the
        // loader constructor.
        TrackTypeCompositeLoader loader = CompositeLoaders.createLoader(list, list2);
        loader.setBufferingEnabled(this.playerConfigProvider.getConfig().getAdaptationConfig().isRebufferingAllowed());
        this.lastCreatedLoader = loader;
        return loader;
    }

    public SequenceableLoader createCompositeSequenceableLoader(SequenceableLoader... loaders) {
        // Throws NullPointerException for a null array. The copy means later writes to the
        // caller's array do not reach the loader.
        loaders.getClass();
        TrackTypeCompositeLoader loader = CompositeLoaders.createLoader((SequenceableLoader[]) Arrays.copyOf(loaders, loaders.length));
        loader.setBufferingEnabled(this.playerConfigProvider.getConfig().getAdaptationConfig().isRebufferingAllowed());
        this.lastCreatedLoader = loader;
        return loader;
    }

    @Override
    public SequenceableLoader empty() {
        // An empty loader with no children, still configured and recorded like the other two
        // paths.
        TrackTypeCompositeLoader loader = CompositeLoaders.createLoader(EmptyList.INSTANCE, EmptyList.INSTANCE);
        loader.setBufferingEnabled(this.playerConfigProvider.getConfig().getAdaptationConfig().isRebufferingAllowed());
        this.lastCreatedLoader = loader;
        return loader;
    }

    /**
     * Returns whichever of the three methods ran most recently, or null if none has run.
     */
    public final TrackTypeCompositeLoader getLastCreatedLoader() {
        return this.lastCreatedLoader;
    }
}
