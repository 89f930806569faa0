package unnamed;

/**
 * Failure helper of the hand-written view bindings: a missing required view is a programming
 * error, reported as a NullPointerException carrying the message.
 */
public class ErrorUtils {

    public static void fail(String message) {
        throw new NullPointerException(message);
    }
}
