/*
 * Holds the settings one chunk-source setup needs: a media extractor host, a format, a timestamp
 * adjuster, a loading policy and a flag.
 */
package unnamed;

public final class ChunkSourceFactory implements ExtractorProvider {
   public static final PositionHolder DEFAULT = new PositionHolder();
   public final androidx.media3.common.a format;
   public final MediaExtractor host;
   public final TimestampAdjuster allocator;
   public final MediaConstants.LoadingPolicy loadingPolicy;
   public final boolean enabled;

   /**
    * Short form that uses LoadingPolicy.DEFAULT and false for the flag.
    */
   public ChunkSourceFactory(MediaExtractor host, androidx.media3.common.a format, TimestampAdjuster allocator) {
      this(host, format, allocator, MediaConstants.LoadingPolicy.DEFAULT, false);
   }

   public ChunkSourceFactory(MediaExtractor host, androidx.media3.common.a format, TimestampAdjuster allocator, MediaConstants.LoadingPolicy loadingPolicy, boolean enabled) {
      this.host = host;
      this.format = format;
      this.allocator = allocator;
      this.loadingPolicy = loadingPolicy;
      this.enabled = enabled;
   }
}
