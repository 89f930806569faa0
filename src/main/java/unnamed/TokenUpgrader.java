package unnamed;

/**
 * Carries a legacy account over to the universal token: once enabled, check reports whether the
 * app now holds a token the server issued, which signs the migrated account in.
 */
public final class TokenUpgrader {
    public static boolean enabled;

    private TokenUpgrader() {
    }

    public static boolean check(Object caller, boolean silent) {
        return enabled && TokenStatus.INSTANCE.status == 0 && !StringUtils2.isBlank(PreferenceStore.getString("UNIVERSAL_TOKEN", ""));
    }
}
