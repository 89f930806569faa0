package unnamed;

/**
 * The playing page (VOD or featured) as its presenter drives it: the activity it shows in, the
 * page data arriving, the address to play, and the parental lock and offline states.
 */
public interface VideoPageView extends DemandHost {
    /** The page's static ad, loaded when playback is about to be checked. */
    void loadStaticAd();

    /** The product list is in DemandContentHolder: fill the tracking bean and the page. */
    void bindTrackingBean();

    void loadVideoPath(String path);

    /** The lock covers the player while the unlock page opens. */
    void showParentalLock();

    /** The lock is open; the reason (ParentalLockVODHelper) says what playback does next. */
    void unlockParentalLockSuccess(int reason);

    /** The page could not be had while offline: the page offers to try again. */
    void refreshPage();
}
