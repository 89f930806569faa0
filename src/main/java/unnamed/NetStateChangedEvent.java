package unnamed;

/** Posted when the connection switches between Wi-Fi (1) and mobile data (2). */
public class NetStateChangedEvent {
    /** The connection now in use: 1 Wi-Fi, 2 mobile data. */
    public int state;
}
