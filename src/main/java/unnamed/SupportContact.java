package unnamed;

/** The customer support address that feedback mails and upgrade notices name. */
public final class SupportContact {
    /** Read from the stored settings; the default is the support mailbox. */
    public static final String KEY_SUPPORT_EMAIL = "support_email";
    public static final String DEFAULT_SUPPORT_EMAIL = "support@gallelio.com";

    private SupportContact() {
    }

    public static String getEmail() {
        return PreferenceStore.getString(KEY_SUPPORT_EMAIL, DEFAULT_SUPPORT_EMAIL);
    }

    public static String getSupportEmail() {
        return getEmail();
    }

    public static String getContactInfo() {
        return getEmail();
    }
}
