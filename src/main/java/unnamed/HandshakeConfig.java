package unnamed;

/**
 * The playback heartbeat ("handshake") intervals in milliseconds, for the AMA and GA trackers;
 * the launch settings replace them (tracking.ama_heartbeat_interval / ga_heartbeat_interval).
 */
public final class HandshakeConfig {
    public static final HandshakeConfig INSTANCE = new HandshakeConfig();

    public long Time_HANDSHAKE_AMA = 30_000L;
    public long Time_HANDSHAKE_GA = 30_000L;

    private HandshakeConfig() {
    }
}
