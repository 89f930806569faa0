/*
 * Dagger factory whose get() takes a ManifestRepository from the held provider and returns a new
 * ManifestHolder built from it. newInstance does the construction, and create() only wraps the
 * provider.
 */
package com.bitmovin.player.core.R;

import com.bitmovin.player.core.manifest.ManifestRepository;

import javax.inject.Provider;

public final class SourceFactoryProvider implements dagger.internal.Factory {
    private final Provider manifestRepositoryProvider;

    public SourceFactoryProvider(Provider manifestRepositoryProvider) {
        this.manifestRepositoryProvider = manifestRepositoryProvider;
    }

    public static SourceFactoryProvider create(Provider manifestRepositoryProvider) {
        return new SourceFactoryProvider(manifestRepositoryProvider);
    }

    @Override
    public ManifestHolder get() {
        // A fresh holder is built on each call, and a provider value that is not a
        // ManifestRepository fails the cast.
        return newInstance((ManifestRepository) this.manifestRepositoryProvider.get());
    }

    public static ManifestHolder newInstance(ManifestRepository manifestRepository) {
        return new ManifestHolder(manifestRepository);
    }
}
