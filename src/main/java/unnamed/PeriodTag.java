/*
 * Records, for one media period, the seamless flag and the string tag from the config of the
 * window that contains it.
 */
package unnamed;

public final class PeriodTag {
    public final boolean isSeamless;
    public final String tag;

    public PeriodTag(MediaLoadInfo mediaLoadInfo, androidx.media3.exoplayer.source.i.b periodId, boolean seamless) {
        this.isSeamless = seamless;
        MediaLoadInfo.Period period = mediaLoadInfo.getPeriodByUid(periodId.a, new MediaLoadInfo.Period());
        MediaLoadInfo.Window window = new MediaLoadInfo.Window();
        mediaLoadInfo.getWindow(period.windowIndex, window);
        DataSourceFactory.Config config = window.item.config;
        // The tag is null when the item has no config or the config has no tag. A tag that is not
        // a String fails the cast.
        this.tag = (config == null || config.tag == null) ? null : (String) config.tag;
    }
}
