package unnamed;

/** What this app session knows of the viewer: the ads privilege the server gave the guest. */
public final class SessionStore {
    public static String ads;

    private SessionStore() {
    }

    public static void setAds(String value) {
        ads = value;
    }
}
