/*
 * Combines renderer events and disposal with registering a MetadataCallback and setting a
 * no-argument callback that returns Unit.
 */
package com.bitmovin.player.core.decoder;

import com.bitmovin.player.base.internal.Disposable;
import com.bitmovin.player.core.codec.RendererEvents;
import com.bitmovin.player.core.metadataconversion.MetadataCallback;

import kotlin.jvm.functions.Function0;

public interface PlayerComponent extends RendererEvents, Disposable {
    void addListener(MetadataCallback metadataCallback);

    void setCallback(Function0<? extends kotlin.Unit> function0);
}
