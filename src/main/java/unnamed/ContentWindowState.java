package unnamed;

/**
 * State of the title shown in the content window (detail page and player). The detail page sets
 * the title's parental lock flags here; the parental lock screens and checks read them.
 */
public final class ContentWindowState {
    public static final ContentWindowState INSTANCE = new ContentWindowState();

    public boolean isParentalLockLimited;
    public boolean isParentalLockCompulsory;

    public boolean isParentalLockLimited() {
        return isParentalLockLimited;
    }

    public boolean isParentalLockCompulsory() {
        return isParentalLockCompulsory;
    }
}
