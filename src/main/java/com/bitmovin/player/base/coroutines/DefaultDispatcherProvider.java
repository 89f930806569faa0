package com.bitmovin.player.base.coroutines;

import com.bitmovin.player.base.internal.util.DispatcherProvider;

import unnamed.DefaultDispatcherHolder;
import unnamed.IoDispatcherHolder;
import unnamed.MainWorkDispatcher;
import unnamed.WorkDispatcher;
import unnamed.mx5;

public final class DefaultDispatcherProvider implements DispatcherProvider {
    /**
     * All three dispatchers are read once when the provider is built, so every getter call returns
     * the same instance.
     */
    private final WorkDispatcher defaultDispatcher = DefaultDispatcherHolder.dispatcher;
    private final MainWorkDispatcher mainDispatcher = mx5.a;
    private final WorkDispatcher ioDispatcher = IoDispatcherHolder.dispatcher;

    @Override
    public WorkDispatcher getDefault() {
        return this.defaultDispatcher;
    }

    @Override
    public MainWorkDispatcher getMain() {
        return this.mainDispatcher;
    }

    @Override
    public WorkDispatcher getIo() {
        return this.ioDispatcher;
    }
}
