package unnamed;

/**
 * The content authorisation of the device's protected-child setting: 2 restricts content by
 * copyright, so downloads are refused.
 */
public final class ProtectedChildPref {
    public static int contentAuth;

    private ProtectedChildPref() {
    }
}
