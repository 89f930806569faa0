package unnamed;

/**
 * Switches the subscription requests read. bypassOffer asks the status check to skip the offer of
 * the day; nothing turns it on.
 */
public final class AppFlags {
    public static boolean bypassOffer = false;
}
