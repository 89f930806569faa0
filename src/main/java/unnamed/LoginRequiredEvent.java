package unnamed;

/**
 * Posted on the event bus when the server no longer accepts the session token, so the screen in
 * front can ask the user to sign in again.
 */
public final class LoginRequiredEvent {
}
