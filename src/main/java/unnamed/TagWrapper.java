package unnamed;

public final class TagWrapper {
    public static final String ZERO_ID;
    public final String value;

    static {
        // Touches PlatformInfo so that it is initialized first.
        int version = PlatformInfo.version;
        // Base-36 text of zero, which is "0".
        ZERO_ID = Integer.toString(0, 36);
    }

    public TagWrapper(String str) {
        this.value = str;
    }
}
