package unnamed;

/** The shared HTTP logger the log list screen creates once and keeps. */
public final class LogManager {
    public static LogManager instance;
}
