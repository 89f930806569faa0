package unnamed;

import com.gallelio.tracking.bean.VideoGTMBean;

/**
 * Holds the GTM video bean of each playing place. The home screen shares one bean between its
 * trailer and its live player, and the full-screen players (offline, focus, shorts and the
 * trailer before a video) share the player bean. The beans are filled while a video plays and read
 * when an analytics event is built.
 */
public final class GtmBeanFactory {
    public static VideoGTMBean demandBean = new VideoGTMBean();
    public static VideoGTMBean trailerBean = new VideoGTMBean();
    public static VideoGTMBean homeBean = new VideoGTMBean();
    public static VideoGTMBean liveBean = new VideoGTMBean();
    public static VideoGTMBean playerBean = new VideoGTMBean();

    private GtmBeanFactory() {
    }

    /** The place with this source number, or null for an unknown number. */
    private static DiscoverTab tabOf(int source) {
        for (DiscoverTab tab : DiscoverTab.values()) {
            if (tab.getSource() == source) {
                return tab;
            }
        }
        return null;
    }

    /**
     * The bean of the place with this source number (see DiscoverTab).
     */
    public static VideoGTMBean getBean(int source) {
        DiscoverTab tab = tabOf(source);
        if (tab == null) {
            return playerBean;
        }
        switch (tab) {
            case DEMAND:
                return demandBean;
            case TRAILER:
                return trailerBean;
            case HOME_TRAILER:
            case HOME_LIVE:
                return homeBean;
            case LIVE:
                return liveBean;
            default:
                return playerBean;
        }
    }

    /**
     * The content group reported for a place, e.g. "Home" or "Video".
     */
    public static String getSourceScreen(int source) {
        DiscoverTab tab = tabOf(source);
        if (tab == null) {
            return "Video";
        }
        switch (tab) {
            case HOME_TRAILER:
            case HOME_LIVE:
                return "Home";
            case LIVE:
                return "Channels";
            case FOR_YOU:
                return "Shorts - For You";
            case FOCUS:
            case MD_VOD:
                return "Shorts - Player";
            default:
                return "Video";
        }
    }

    /**
     * The screen group reported for a place, e.g. "home" or "video".
     */
    public static String getSourceType(int source) {
        DiscoverTab tab = tabOf(source);
        if (tab == null) {
            return "video";
        }
        switch (tab) {
            case HOME_TRAILER:
            case HOME_LIVE:
                return "home";
            case LIVE:
                return "channels";
            case FOR_YOU:
                return "shorts/for-you";
            case FOCUS:
            case MD_VOD:
                return "shorts/player";
            default:
                return "video";
        }
    }
}
