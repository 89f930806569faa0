package unnamed;

/**
 * Which video resolutions the current user may play (canUse*) and which of them are kept for VIP
 * users (vipOnly*). The flags are stored in preferences under the keys AppBaseActivity restores
 * them from.
 */
public final class HdPermissions {
    public boolean canUse240 = true;
    public boolean canUse480 = true;
    public boolean canUse720 = false;
    public boolean canUse1080 = false;
    public boolean vipOnly240 = false;
    public boolean vipOnly480 = false;
    public boolean vipOnly720 = true;
    public boolean vipOnly1080 = true;

    /**
     * Sets the three higher resolutions from the user's permit; 240p stays playable.
     */
    public void update(boolean can480, boolean can720, boolean can1080) {
        canUse480 = can480;
        canUse720 = can720;
        canUse1080 = can1080;
        save();
    }

    /**
     * Back to the guest defaults, as on sign-out.
     */
    public void reset() {
        canUse240 = true;
        canUse480 = true;
        canUse720 = false;
        canUse1080 = false;
        vipOnly240 = false;
        vipOnly480 = false;
        vipOnly720 = true;
        vipOnly1080 = true;
        save();
    }

    private void save() {
        PreferenceStore.putBoolean("canUse240", canUse240);
        PreferenceStore.putBoolean("canUse480", canUse480);
        PreferenceStore.putBoolean("canUse720", canUse720);
        PreferenceStore.putBoolean("canUse1080", canUse1080);
        PreferenceStore.putBoolean("isVip240", vipOnly240);
        PreferenceStore.putBoolean("isVip480", vipOnly480);
        PreferenceStore.putBoolean("isVip720", vipOnly720);
        PreferenceStore.putBoolean("isVip1080", vipOnly1080);
    }
}
