/*
 * Callback interface with a single method that receives a zendesk.classic.messaging.c value.
 */
package unnamed;

public interface MessageConsumer {
    void accept(zendesk.classic.messaging.c messaging);
}
