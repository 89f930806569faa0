package com.bitmovin.player.core.R;

import com.bitmovin.player.core.manifest.ManifestRepository;

import unnamed.tm3;
import unnamed.wv7;

/**
 * get() builds a new ManifestHolder from the current ManifestRepository on every call; nothing is
 * cached.
 */
public final class SourceFactoryProvider implements tm3 {
    private final wv7 manifestRepositoryProvider;

    public SourceFactoryProvider(wv7 manifestRepositoryProvider) {
        this.manifestRepositoryProvider = manifestRepositoryProvider;
    }

    public static SourceFactoryProvider create(wv7 manifestRepositoryProvider) {
        return new SourceFactoryProvider(manifestRepositoryProvider);
    }

    @Override
    public ManifestHolder get() {
        return newInstance((ManifestRepository) this.manifestRepositoryProvider.get());
    }

    public static ManifestHolder newInstance(ManifestRepository manifestRepository) {
        return new ManifestHolder(manifestRepository);
    }
}
