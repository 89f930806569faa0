package unnamed;

/** The splash interstitial is on screen: it counts as shown and the open is tracked. */
public final class AdShownTask implements Runnable {
    public final int kind;

    public AdShownTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        SplashAdTask.adShown = true;
        TrackingDimensions2.createEventFacade().event_displayAdOpened(PartnerTrackingConfig.INSTANCE.splashAdPageClassName);
    }
}
