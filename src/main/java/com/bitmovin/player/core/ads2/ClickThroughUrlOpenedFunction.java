/*
 * Wraps an AdInteractionHandler as a one-argument Kotlin function, so a linear ad can report an
 * opened click-through URL. invoke casts its argument to InternalAd, forwards it to the handler's
 * clickThroughUrlOpened and returns Unit.
 */
package com.bitmovin.player.core.ads2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.bitmovin.player.core.admodel.InternalAd;

import unnamed.FunctionReference;

final class ClickThroughUrlOpenedFunction extends FunctionReference implements Function1 {
    public ClickThroughUrlOpenedFunction(Object obj) {
        super(1, obj, AdInteractionHandler.class, "clickThroughUrlOpened", "clickThroughUrlOpened(Lcom/bitmovin/player/advertising/data/InternalAd;)V", 0);
    }

    public final void handleClickThrough(InternalAd internalAd) {
        ((AdInteractionHandler) this.receiver).clickThroughUrlOpened(internalAd);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        // An argument that is not an InternalAd fails this cast with ClassCastException.
        handleClickThrough((InternalAd) obj);
        return Unit.INSTANCE;
    }
}
