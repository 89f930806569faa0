/*
 * Receives events in varargs batches, reports whether it is running, and takes error messages.
 */
package unnamed;

public interface EventSink {
  void submitEvents(EventListener2... events);

  boolean isRunning();

  void logError(String message);
}
