package com.amplifyframework.hub;

import android.util.Log;

import com.amplifyframework.core.Consumer;

/**
 * Listener that is notified when events are received on the Amplify Hub.
 */
public interface HubSubscriber {

    /**
     * Invoked when an event is received on the Amplify Hub.
     * @param hubEvent The event received
     */
    void onEvent(HubEvent<?> hubEvent);

    /**
     * The cast checks nothing at runtime because T is erased, so a type mismatch only shows up
     * inside the consumer. The catch logs it instead of throwing.
     */
    @SuppressWarnings("unchecked")
    static <T extends HubEvent.Data> HubSubscriber create(Consumer<T> dataConsumer) {
        return hubEvent -> {
            try {
                T name = (T) hubEvent.getData();
                dataConsumer.accept(name);
            } catch (Exception casException) {
                Log.w("amplify:aws-hub", "Unable to cast event data for " +
                        "event type " + hubEvent.getName(), casException);
            }
        };
    }
}
