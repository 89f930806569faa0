/*
 * Captures the dimensions, fit mode and sample mode for a bitmap decode, and builds its own
 * BitmapFactory.Options from the ones in ImageDecodeOptions.
 */
package unnamed;

import android.graphics.BitmapFactory;

public final class BitmapDecodeRequest {

    public final ImageDimensions dimensions;
    public final SampleMode sampleMode;

    public final ImageFitMode fitMode;
    public final BitmapFactory.Options options;

    public BitmapDecodeRequest(String str, String str2, ImageDimensions imageDimensions, ImageFitMode imageFitMode, ImageSource imageSource, ImageDecodeOptions imageDecodeOptions) {
        this.dimensions = imageDimensions;
        this.sampleMode = imageDecodeOptions.sampleMode;
        this.fitMode = imageFitMode;
        // A new Options object is filled field by field, so setting a field on this request's
        // options leaves imageDecodeOptions.decodeOptions unchanged. inBitmap and inTempStorage
        // still refer to the same bitmap and buffer. Fields not copied below keep the
        // BitmapFactory.Options defaults.
        BitmapFactory.Options options = new BitmapFactory.Options();
        this.options = options;
        BitmapFactory.Options options2 = imageDecodeOptions.decodeOptions;
        options.inDensity = options2.inDensity;
        options.inDither = options2.inDither;
        options.inInputShareable = options2.inInputShareable;
        options.inJustDecodeBounds = options2.inJustDecodeBounds;
        options.inPreferredConfig = options2.inPreferredConfig;
        options.inPurgeable = options2.inPurgeable;
        options.inSampleSize = options2.inSampleSize;
        options.inScaled = options2.inScaled;
        options.inScreenDensity = options2.inScreenDensity;
        options.inTargetDensity = options2.inTargetDensity;
        options.inTempStorage = options2.inTempStorage;
        options.inPreferQualityOverSpeed = options2.inPreferQualityOverSpeed;
        options.inBitmap = options2.inBitmap;
        options.inMutable = options2.inMutable;
    }
}
