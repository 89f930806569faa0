package unnamed;

/** Session state that is reset on sign-out: the sign-in status, the language id, the app version text. */
public final class AppState {

    public static final AppState INSTANCE = new AppState();

    /** The version code as text, stored by the start screen. */
    public static String versionCodeText = "";

    /** 0 when signed out. */
    public int status;
    /** The language id of the session. */
    public int language;

    private AppState() {
    }
}
