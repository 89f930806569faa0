package unnamed

/**
 * Empty implementation of [ie4].
 */
public class NoOpHandler : ie4
