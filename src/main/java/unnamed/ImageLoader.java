package unnamed;

import android.widget.ImageView;

import coil.Coil;
import coil.request.ImageRequest;

/** Loads a picture from a URL into an ImageView, off the main thread, through the app's image loader. */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static void load(ImageView view, String url) {
        if (view == null) {
            return;
        }
        ImageRequest request = new ImageRequest.Builder(view.getContext()).data(url).target(view).build();
        Coil.imageLoader(view.getContext()).enqueue(request);
    }

    /** The tag names the caller's view kind for logs; it does not change the load. */
    public static void load(ImageView view, String url, String tag) {
        load(view, url);
    }

    /** crossfade: whether the new picture fades in. */
    public static void load(ImageView view, String url, boolean crossfade) {
        if (view == null) {
            return;
        }
        ImageRequest request = new ImageRequest.Builder(view.getContext()).data(url).crossfade(crossfade)
                .target(view).build();
        Coil.imageLoader(view.getContext()).enqueue(request);
    }

    public static void loadImage(ImageView view, String url) {
        load(view, url);
    }

    /** An empty or missing URL leaves the view as it is. */
    public static void loadImageSafely(ImageView view, String url) {
        if (!StringUtils2.isEmpty(url)) {
            load(view, url);
        }
    }

    public static void display(ImageView view, String url) {
        load(view, url);
    }

    /** Uses the alternative picture when the main URL is empty. */
    public static void display(ImageView view, String url, Object kind, String alternativeUrl) {
        load(view, StringUtils2.isEmpty(url) ? alternativeUrl : url);
    }

    public static void displayDownloadCardPicture(ImageView view, String url) {
        load(view, url);
    }
}
