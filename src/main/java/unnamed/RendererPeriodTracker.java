/*
 * Interface for recording and reading back, by renderer index, the media period id that each
 * renderer is reading.
 */
package unnamed;

public interface RendererPeriodTracker {
    void updateReadingPeriodIdForRenderer(int rendererIndex, androidx.media3.exoplayer.source.i.b periodId);
    androidx.media3.exoplayer.source.i.b getReadingPeriodIdForRenderer(int rendererIndex);
}
