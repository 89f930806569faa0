package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches the URL sized to the full screen with cropping. The result is kept on disk only, and no
 * view is involved. Built with a view (BitmapLoader), it loads the image at the URL (a web address
 * or a file path) into that view instead.
 */
public final class ImageLoadTask implements Runnable {
    public final String url;
    public final View view;
    public final String tag;

    public ImageLoadTask(String url) {
        this.url = url;
        this.view = null;
        this.tag = null;
    }

    public ImageLoadTask(View view, String url, String tag) {
        this.view = view;
        this.url = url;
        this.tag = tag;
    }

    /**
     * The image goes into the view only if the view still waits for it (its tag is the loader's
     * tag followed by this URL).
     */
    private void loadIntoView() {
        Bitmap bitmap = null;
        try {
            if (url.startsWith("http")) {
                try (Response response = HttpClientUtils.createClient().newCall(new Request.Builder().url(url).build()).execute()) {
                    if (response.isSuccessful() && response.body() != null) {
                        bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                    }
                }
            } else {
                bitmap = BitmapFactory.decodeFile(url, BitmapLoader.decodeOptions);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Bitmap loaded = bitmap;
        view.post(() -> {
            BitmapLoader.pendingTasks.remove(url + view.hashCode());
            if (loaded != null && (tag + url).equals(view.getTag()) && view instanceof ImageView) {
                ((ImageView) view).setImageBitmap(loaded);
                BitmapLoader.drawableCache.put(url + view.hashCode(), ((ImageView) view).getDrawable());
            }
        });
    }

    @Override
    public final void run() {
        if (view != null) {
            loadIntoView();
            return;
        }
        ImageScaleType scaleMode = ImageScaleType.IN_SAMPLE_POWER_OF_2;
        BitmapFactory.Options options = new BitmapFactory.Options();
        SimpleBitmapDisplayer concurrencyUtils = new SimpleBitmapDisplayer();
        options.inPurgeable = true;
        options.inInputShareable = true;
        ImageLoader loader = ImageLoader.getInstance();

        DisplayImageOptions.Builder from = new DisplayImageOptions.Builder();
        from.showImageOnLoading(0);
        from.showImageForEmptyUri(0);
        from.showImageOnFail(0);
        // Kept out of memory; only the disk copy is written.
        from.cacheInMemory(false);
        from.cacheOnDisk(true);
        from.imageScaleType(scaleMode);
        from.decodingOptions(options);
        from.displayer(concurrencyUtils);
        // Synchronous: loadImageSync below loads on this thread.

        DisplayImageOptions imageDecodeOptions = from.build();

        // Without a configuration nothing is loaded and the call ends in CoroutineAssert.fail.
        if (loader.isInited()) {
            // The target size is the full screen
            DisplayMetrics displayMetrics = BaseApplication.instance.getResources().getDisplayMetrics();
            int widthPixels = displayMetrics.widthPixels;
            int heightPixels = displayMetrics.heightPixels;
            // Screen size in pixels, for example 1080x1920, becomes the decode target size.
            ImageSize imageDimensions = new ImageSize(widthPixels, heightPixels);

            // Cropped to that size (the loader's non-view target).
            loader.loadImageSync(this.url, imageDimensions, imageDecodeOptions);
            return;
        }
        CoroutineAssert.fail("ImageLoader must be init with configuration before using");
    }
}
