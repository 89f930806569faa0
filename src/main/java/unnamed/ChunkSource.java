/*
 * Declares what a media chunk provider offers: choosing the next chunk to load for a playback
 * position and queue, adjusting seek targets, sizing the queue, reacting to finished or failed
 * loads, deciding whether to cancel a loading chunk, and releasing itself.
 */
package unnamed;

import java.util.List;

public interface ChunkSource {
  void getNextChunk(
          androidx.media3.exoplayer.i playbackInfo,
          long playbackPositionUs,
          List<? extends MediaChunk> queue,
          ChunkHolder output);

  long getAdjustedSeekPositionUs(long playbackPositionUs, SeekParameters seekParameters);

  void maybeThrowError();

  int getPreferredQueueSize(long playbackPositionUs, List<? extends MediaChunk> queue);

  void onChunkLoadCompleted(Chunk chunk);

  boolean onChunkLoadError(
          Chunk chunk,
          boolean cancelable,
          androidx.media3.exoplayer.upstream.b.c loadErrorInfo,
          androidx.media3.exoplayer.upstream.b loadErrorHandlingPolicy);

  boolean shouldCancelLoad(long playbackPositionUs, Chunk loadingChunk, List<? extends MediaChunk> queue);

  void release();
}
