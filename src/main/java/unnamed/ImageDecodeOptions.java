/*
 * Holds immutable bitmap decoding settings copied from a mutable Builder. The Builder sets the
 * defaults, including a BitmapFactory.Options instance with purgeable and input-shareable decoding
 * turned on. The Builder can also switch that instance to RGB_565. The constructor then copies
 * each Builder field once.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class ImageDecodeOptions {
    public final int widthLimit;
    public final int heightLimit;
    public final int sampleSize;
    public final boolean isTransient;
    public final boolean isDownsampled;
    public final SampleMode sampleMode;
    public final BitmapFactory.Options decodeOptions;
    public final MemoryPolicy memoryPolicy;
    public final boolean debugEnabled;

    public ImageDecodeOptions(Builder builder) {
        this.widthLimit = builder.targetWidth;
        this.heightLimit = builder.targetHeight;
        this.sampleSize = builder.sampleSize;
        this.isTransient = builder.isTransient;
        this.isDownsampled = builder.isDownsampled;
        this.sampleMode = builder.sampleMode;
        // Only the reference is copied, so this options object stays shared with the builder and
        // later changes to it show through here.
        this.decodeOptions = builder.decodeOptions;
        this.memoryPolicy = builder.memoryPolicy;
        this.debugEnabled = builder.debugEnabled;
    }

    public static final class Builder {
        public BitmapFactory.Options decodeOptions;
        public boolean debugEnabled;
        public boolean isDownsampled;
        public boolean isTransient = false;
        public MemoryPolicy memoryPolicy;
        public SampleMode sampleMode;
        public int sampleSize = 0;
        public int targetHeight = 0;
        public int targetWidth = 0;

        public Builder() {
            BitmapFactory.Options options = new BitmapFactory.Options();
            memoryPolicy = new ConcurrencyUtils();
            debugEnabled = false;
            isDownsampled = false;
            sampleMode = SampleMode.IN_SAMPLE_POWER_OF_2;
            decodeOptions = options;
            options.inPurgeable = true;
            options.inInputShareable = true;
        }

        /**
         * Changes the shared options object in place, so options already built from this builder
         * see the new config too.
         */
        public final void setRgb565Config() {
            Bitmap.Config config = Bitmap.Config.RGB_565;
            if (config != null) {
                decodeOptions.inPreferredConfig = config;
                return;
            }
            Logger3.logError("bitmapConfig can't be null");
        }
    }
}
