package unnamed;

import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

/**
 * Fetches the URL sized to the full screen with cropping. The result is kept on disk only, and no
 * view is involved.
 */
public final class ImageLoadTask implements Runnable {
    public final String url;

    public ImageLoadTask(String str) {
        this.url = str;
    }

    @Override
    public final void run() {
        ImageScaleMode scaleMode = ImageScaleMode.IN_SAMPLE_POWER_OF_2;
        BitmapFactory.Options options = new BitmapFactory.Options();
        ConcurrencyUtils concurrencyUtils = new ConcurrencyUtils();
        options.inPurgeable = true;
        options.inInputShareable = true;
        ImageLoaderClient loader = ImageLoaderProvider.instance;

        ImageDecodeOptions.Builder from = new ImageDecodeOptions.Builder();
        from.loadingImageRes = 0;
        from.emptyUriImageRes = 0;
        from.failImageRes = 0;
        // Kept out of memory; only the disk copy is written.
        from.cacheInMemory = false;
        from.cacheOnDisk = true;
        from.scaleMode = scaleMode;
        from.decodingOptions = options;
        from.concurrencyUtils = concurrencyUtils;
        from.syncLoading = true;

        ImageDecodeOptions imageDecodeOptions = new ImageDecodeOptions(from);
        ImageLoaderClient.SyncListener listener = new ImageLoaderClient.SyncListener();

        ImageLoaderConfig config = loader.configuration;
        // Without a configuration nothing is loaded and the call ends in CoroutineAssert.fail.
        if (config != null) {
            // The target size is the full screen
            DisplayMetrics displayMetrics = config.resources.getDisplayMetrics();
            int widthPixels = displayMetrics.widthPixels;
            int heightPixels = displayMetrics.heightPixels;
            // Screen size in pixels, for example 1080x1920, becomes the decode target size.
            ImageDimensions imageDimensions = new ImageDimensions(widthPixels, heightPixels);

            ImageFitMode imageFitMode = ImageFitMode.CROP;
            String str = this.url;
            loader.display(str, new NonViewTarget(str, imageDimensions, imageFitMode), imageDecodeOptions, listener);
            return;
        }
        CoroutineAssert.fail("ImageLoader must be init with configuration before using");
    }
}
