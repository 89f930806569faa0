package unnamed;

/**
 * What a cast of the next episode answers to when no video page is open: the activity it shows
 * in, the cast state changes, and the ad, unlock and controller steps around the cast.
 */
public interface ChromecastHost {
    AppBaseActivity getActivity();

    void hideController();

    void onCastDisconnected();

    void onCastProgress(int progress);

    void onCastStateIdle();

    void playAdThenCast(String url);

    void showUnlockDialog();
}
