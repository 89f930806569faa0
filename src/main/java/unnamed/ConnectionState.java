/*
 * Six connection states, from connecting through failed, disconnected and unreachable.
 */
package unnamed;

public enum ConnectionState {
    CONNECTING,
    CONNECTED,
    RECONNECTING,
    FAILED,
    DISCONNECTED,
    UNREACHABLE
}
