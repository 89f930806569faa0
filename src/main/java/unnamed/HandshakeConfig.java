package unnamed;

/**
 * The heartbeat ("handshake") intervals of the playback tracking, in milliseconds; the start-up
 * settings (r=/setting/query2, tracking.*_heartbeat_interval) replace the defaults.
 */
public enum HandshakeConfig {
    INSTANCE;

    public long Time_HANDSHAKE_AMA = 30_000L;
    public long Time_HANDSHAKE_GA = 30_000L;
}
