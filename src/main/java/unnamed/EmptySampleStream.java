/*
 * A sample stream with no samples: it is always ready, never throws and skips nothing. Every read
 * sets the buffer's h field to 4 and returns -4.
 */
package unnamed;

import androidx.media3.decoder.DecoderInputBuffer;

public final class EmptySampleStream implements MediaSampleSource {
   public boolean isReady() {
      return true;
   }

   public void maybeThrowError() {
   }

   public int readData(MediaFormatHolder formatHolder, DecoderInputBuffer buffer, int readFlags) {
      buffer.h = 4;
      return -4;
   }

   public int skipData(long positionUs) {
      return 0;
   }
}
