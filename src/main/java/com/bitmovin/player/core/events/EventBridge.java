/*
 * Routes private player events between emitters and listeners: events enter through emit, and
 * listeners register either for one event type, keyed by a TypeRef, or for every event.
 * EventBridgeDefaults lets a plain PrivateEventListener be used where the bridge takes a Kotlin
 * Function1. It wraps the listener in a function-reference object whose invoke forwards to the
 * listener's onEvent.
 */
package com.bitmovin.player.core.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import unnamed.FunctionReferenceAdapter;
import unnamed.TypeRef;
import unnamed.TypeRefs;

public interface EventBridge {
    void addListener(TypeRef eventType, Function1 listener);

    void emit(PrivateEvent event);
    void subscribe(PrivateEventListener listener);
    void subscribeAll(Function1<? super PrivateEvent, Unit> listener);
    <T extends PrivateEvent> void subscribeTo(Class<T> eventClass, final PrivateEventListener listener);

    public abstract class EventBridgeDefaults {
        /**
         * Registers the wrapped listener for eventType only; TypeRefs.of turns the Class into the
         * TypeRef key that addListener expects.
         */
        public static void subscribeTo(EventBridge bridge, Class eventType, PrivateEventListener listener) {
            // wraps the listener's onEvent as a Function1
            class TypedEventReference extends FunctionReferenceAdapter implements Function1 {
                public TypedEventReference(Object receiver) {
                    super(1, receiver, PrivateEventListener.class, "onEvent", "onEvent(Lcom/bitmovin/player/event/PrivateEvent;)V", 0);
                }

                public final void onEvent(PrivateEvent event) {
                    ((PrivateEventListener) receiver).onEvent(event);
                }

                @Override // kotlin.jvm.functions.Function1
                public Object invoke(Object event) {
                    // The cast assumes the bridge passes only PrivateEvent instances; any other
                    // argument fails with ClassCastException before the listener is reached.
                    onEvent((PrivateEvent) event);
                    // Function1 must return an object, so the void listener call is followed by
                    // returning the Kotlin Unit singleton.
                    return Unit.INSTANCE;
                }
            }

            bridge.addListener(TypeRefs.of(eventType), new TypedEventReference(listener));
        }

        public static void subscribe(EventBridge bridge, PrivateEventListener listener) {
            // wraps the listener's onEvent as a Function1
            class EventReference extends FunctionReferenceAdapter implements Function1 {
                public EventReference(Object receiver) {
                    super(1, receiver, PrivateEventListener.class, "onEvent", "onEvent(Lcom/bitmovin/player/event/PrivateEvent;)V", 0);
                }

                public final void onEvent(PrivateEvent event) {
                    ((PrivateEventListener) receiver).onEvent(event);
                }

                @Override // kotlin.jvm.functions.Function1
                public Object invoke(Object event) {
                    onEvent((PrivateEvent) event);
                    return Unit.INSTANCE;
                }
            }

            // Unlike subscribeTo, no type key is built here, and the wrapper goes through
            // subscribeAll.
            bridge.subscribeAll(new EventReference(listener));
        }
    }
}
