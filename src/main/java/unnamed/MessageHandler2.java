/*
 * Listener contract with a completion hook and a result hook, which receives an envelope and one
 * of four delivery outcomes.
 */
package unnamed;

public interface MessageHandler2 extends MessageListener {
  void onComplete(HandlerCallbacks callBacks);

  void handleResult(MessageEnvelope envelope, DeliveryOutcome outcome, HandlerCallbacks callBacks);

  public enum DeliveryOutcome {
    PROCESSED,
    REFUSED,
    DROPPED,
    MISCARRIED;

  }
}
