/*
 * Shared stateless listener for PlayerEvent.SourceRemoved that clears the analytics router from
 * the removed source's plugin.
 */
package com.bitmovin.player.analytics.integration;

import com.bitmovin.player.api.event.PlayerEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import unnamed.oc5;

final class SourceRemovedHandler extends oc5 implements Function1 {
    public static final SourceRemovedHandler INSTANCE = new SourceRemovedHandler();

    public SourceRemovedHandler() {
        super(1);
    }

    public final void handle(PlayerEvent.SourceRemoved it) {
        it.getClass();
        // If the removed source never had a plugin, getPlugin creates one here only to pass it
        // null.
        SourceAnalyticsLookup.getPlugin(it.component1()).attachAnalytics((DeepLinkRouter) null);
    }

    /**
     * This is the Function1 entry point the player calls. It casts the raw argument to
     * SourceRemoved and returns Unit.
     */
    @Override
    public Object invoke(Object p1) {
        handle((PlayerEvent.SourceRemoved) p1);
        return Unit.INSTANCE;
    }
}
