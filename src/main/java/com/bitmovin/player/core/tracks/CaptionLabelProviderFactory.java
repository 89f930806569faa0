/*
 * Dagger factory that returns a new CaptionLabelProvider on every get, so no label cache or
 * counter is shared between injections. The factory itself is a single instance kept in a holder
 * class.
 */
package com.bitmovin.player.core.tracks;


public final class CaptionLabelProviderFactory implements dagger.internal.Factory {
    public static CaptionLabelProviderFactory getInstance() {
        return InstanceHolder.getInstance();
    }

    public static CaptionLabelProvider newLabelProvider() {
        return new CaptionLabelProvider();
    }

    @Override
    public CaptionLabelProvider get() {
        return newLabelProvider();
    }

    public abstract static class InstanceHolder {
        /**
         * Created when InstanceHolder is first used, through the JVM's class initialization.
         */
        private static final CaptionLabelProviderFactory INSTANCE = new CaptionLabelProviderFactory();

        public static CaptionLabelProviderFactory getInstance() {
            return INSTANCE;
        }
    }
}
