/*
 * Joins the internal and Java-facing emitter interfaces into one player event emitter and adds
 * Kotlin Function1 listener registration, either untyped or keyed by a TypeRef.
 */
package com.bitmovin.player.core.events;

import com.bitmovin.player.api.event.EventListener;
import com.bitmovin.player.api.event.JavaEventEmitter;
import com.bitmovin.player.core.internal.InternalEventEmitter;

import kotlin.jvm.functions.Function1;

import unnamed.TypeRef;

public interface PlayerEventEmitter extends InternalEventEmitter, JavaEventEmitter {
    void addListener(Function1 listener);

    void addTypedListener(TypeRef eventType, Function1 listener);

    void removeListener(Function1 listener);

    void removeTypedListener(TypeRef eventType, Function1 listener);

    public abstract class EventEmitterDefaults {
        /**
         * Each helper forwards a Java EventListener call to the matching InternalEventEmitter
         * default implementation: listenOnce maps to next, and the add and remove helpers map to
         * on and off.
         */
        public static void listenOnce(PlayerEventEmitter emitter, Class clazz, EventListener eventListener) {
            InternalEventEmitter.DefaultImpls.next(emitter, clazz, eventListener);
        }

        public static void removeTypedListener(PlayerEventEmitter emitter, Class clazz, EventListener eventListener) {
            InternalEventEmitter.DefaultImpls.off(emitter, clazz, eventListener);
        }

        public static void addTypedListener(PlayerEventEmitter emitter, Class clazz, EventListener eventListener) {
            InternalEventEmitter.DefaultImpls.on(emitter, clazz, eventListener);
        }

        /**
         * This helper uses the off overload that takes no event class.
         */
        public static void removeListener(PlayerEventEmitter emitter, EventListener eventListener) {
            InternalEventEmitter.DefaultImpls.off(emitter, eventListener);
        }
    }
}
