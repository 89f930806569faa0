package unnamed;

/**
 * State of the universal token session: 0 valid, 2 when a page reported that the token failed
 * validation.
 */
public enum SessionStatus {
    INSTANCE;

    public int status = 0;

    public boolean invalid() {
        return status == 2;
    }
}
