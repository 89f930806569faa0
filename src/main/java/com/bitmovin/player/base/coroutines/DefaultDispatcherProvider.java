/*
 * Supplies the standard kotlinx Default, Main and IO dispatchers. They are read once when the
 * provider is constructed, and each getter returns them unchanged.
 */
package com.bitmovin.player.base.coroutines;

import com.bitmovin.player.base.internal.util.DispatcherProvider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class DefaultDispatcherProvider implements DispatcherProvider {
    /**
     * Cached at construction, so repeated getter calls on one provider return the same dispatcher
     * instances.
     */
    private final CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
    private final MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
    private final CoroutineDispatcher ioDispatcher = Dispatchers.getIO();

    @Override
    public CoroutineDispatcher getDefault() {
        return this.defaultDispatcher;
    }

    @Override
    public MainCoroutineDispatcher getMain() {
        return this.mainDispatcher;
    }

    @Override
    public CoroutineDispatcher getIo() {
        return this.ioDispatcher;
    }
}
