/*
 * Dagger factory that builds a fresh BufferingLoadControl on every get call. The factory object
 * itself is one instance, kept in a nested holder class and created when that holder is first
 * initialized.
 */
package com.bitmovin.player.core.decoder;


public final class BufferingLoadControlProvider implements dagger.internal.Factory {
    public static BufferingLoadControlProvider getInstance() {
        return Holder.getInstance();
    }

    public static BufferingLoadControl createLoadControl() {
        return new BufferingLoadControl();
    }

    @Override
    public BufferingLoadControl get() {
        // Not cached: two calls give two independent load controls.
        return createLoadControl();
    }

    public abstract static class Holder {
        private static final BufferingLoadControlProvider INSTANCE = new BufferingLoadControlProvider();

        public static BufferingLoadControlProvider getInstance() {
            return INSTANCE;
        }
    }
}
