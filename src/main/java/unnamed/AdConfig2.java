package unnamed;

/**
 * Playback timing from the settings (r=/setting/query's video, ats and md_video values), set by
 * SettingApplier. The server gives seconds; the getters hand out milliseconds for the handlers
 * that schedule with them. A missing or non-positive value keeps the default.
 */
public final class AdConfig2 {
    public static final AdConfig2 INSTANCE = new AdConfig2();

    private int bufferTimeoutOfVideo = 30;
    private int bufferTimeoutOfAd = 5;
    private int downloadTimeoutOfAd = 5;
    private int intervalSyncPlayOfVideo = 30;
    private int atsIntervalOfAnonymousUser;
    private int atsIntervalOfLoginUser;
    private long mdWatchHistoryThreshold;
    private long mdMinRemainingProgress;
    private long mdSyncPlayInterval;

    private static int orDefault(Integer seconds, int current) {
        return seconds == null || seconds <= 0 ? current : seconds;
    }

    public void setBufferTimeoutOfVideo(Integer seconds) {
        bufferTimeoutOfVideo = orDefault(seconds, bufferTimeoutOfVideo);
    }

    public void setBufferTimeoutOfAd(Integer seconds) {
        bufferTimeoutOfAd = orDefault(seconds, bufferTimeoutOfAd);
    }

    public void setDownloadTimeoutOfAd(Integer seconds) {
        downloadTimeoutOfAd = orDefault(seconds, downloadTimeoutOfAd);
    }

    public void setIntervalSyncPlayOfVideo(int seconds) {
        intervalSyncPlayOfVideo = orDefault(seconds, intervalSyncPlayOfVideo);
    }

    public void setAtsIntervalOfAnonymousUser(int seconds) {
        atsIntervalOfAnonymousUser = seconds;
    }

    public void setAtsIntervalOfLoginUser(int seconds) {
        atsIntervalOfLoginUser = seconds;
    }

    public void setMdWatchHistoryThreshold(long value) {
        mdWatchHistoryThreshold = value;
    }

    public void setMdMinRemainingProgress(long value) {
        mdMinRemainingProgress = value;
    }

    public void setMdSyncPlayInterval(long value) {
        mdSyncPlayInterval = value;
    }

    /** How long a buffering ad (isAd) or video may stall before the time-out view shows, in ms. */
    public long getBufferTimeOut(boolean isAd) {
        return (isAd ? bufferTimeoutOfAd : bufferTimeoutOfVideo) * 1000L;
    }

    public long getDownloadTimeoutOfAd() {
        return downloadTimeoutOfAd * 1000L;
    }

    /** The interval between two ATS messages (settings' ats_interval, or ats_interval_loginuser for a signed-in user), in ms. */
    public long getAtsInterval() {
        return (BaseApplication.userLoggedIn ? atsIntervalOfLoginUser : atsIntervalOfAnonymousUser) * 1000L;
    }

    /** The interval between two watch-time reports while a VOD plays, in ms. */
    public long getIntervalSyncPlayOfVideo() {
        return intervalSyncPlayOfVideo * 1000L;
    }
}
