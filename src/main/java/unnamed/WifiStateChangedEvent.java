package unnamed;

/** Posted when Wi-Fi comes or goes, so cast buttons refresh. */
public class WifiStateChangedEvent {
}
