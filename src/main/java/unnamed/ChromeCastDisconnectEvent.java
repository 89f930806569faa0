package unnamed;

/** Posted when a cast session connects (true) or ends (false). */
public class ChromeCastDisconnectEvent {
    public boolean connected;

    public ChromeCastDisconnectEvent(boolean connected) {
        this.connected = connected;
    }
}
