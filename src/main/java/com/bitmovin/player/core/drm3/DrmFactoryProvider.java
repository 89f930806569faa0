/*
 * Dagger factory that returns a new FrameworkMediaDrmFactory on every get call. The provider
 * itself is a singleton in a nested holder class, created when the holder is first accessed.
 */
package com.bitmovin.player.core.drm3;

import dagger.internal.Factory;

public final class DrmFactoryProvider implements Factory {

    public static abstract class InstanceHolder {

        private static final DrmFactoryProvider instance = new DrmFactoryProvider();

        public static DrmFactoryProvider getInstance() {
            return instance;
        }
    }

    /**
     * Nothing is cached, so each call yields a distinct factory.
     */
    public static FrameworkMediaDrmFactory newInstance() {
        return new FrameworkMediaDrmFactory();
    }

    public static DrmFactoryProvider getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public FrameworkMediaDrmFactory get() {
        return newInstance();
    }
}
