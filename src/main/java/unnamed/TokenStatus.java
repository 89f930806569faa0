package unnamed;

/** The state of the app's universal token: 0 once the server has issued a valid one. */
public enum TokenStatus {
    INSTANCE;

    public int status = -1;
}
