/*
 * Two-argument Kotlin function that sends a Warning event, built from a code and a message, to the
 * bound queue item's event emitter. HttpMediaSourceProvider creates one per source and shares it
 * among its warning listener adapters.
 */
package com.bitmovin.player.core.mediasource;

import com.bitmovin.player.api.deficiency.SourceWarningCode;
import com.bitmovin.player.api.event.SourceEvent;
import com.bitmovin.player.core.support.MediaQueueItem2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Lambda;

final class WarningEmitter extends Lambda implements Function2 {
    final MediaQueueItem2 source;
    public WarningEmitter(MediaQueueItem2 source) {
        // The arity 2 matches Function2.
        super(2);
        this.source = source;
    }

    public final void emitWarning(@NotNull SourceWarningCode code, @NotNull String message) {
        source.getEventEmitter().emit(new SourceEvent.Warning(code, message));
    }

    /**
     * The arguments must be a SourceWarningCode and a String, or the casts throw
     * ClassCastException. Unit is returned to satisfy the Kotlin function contract.
     */
    @Override
    public Object invoke(Object code, Object message) {
        this.emitWarning((SourceWarningCode) code, (String) message);
        return Unit.INSTANCE;
    }
}
