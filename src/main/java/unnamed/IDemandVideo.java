package unnamed;

/**
 * The VOD page as its VodVideo reads it: the product on the page and where playback should start
 * (a watched percent or a start second handed in by the link that opened the page; -1 when none).
 */
public interface IDemandVideo extends IVideo {
    int getProductId();

    int getWatchedPercent();

    void setWatchedPercent(int percent);

    int getStartTime();

    void resetStartTime();
}
