package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Loads images into views on a background pool and decodes cached icons from disk.
 *
 * <p>A pending load for the same URL and view is cancelled before a new one is queued.
 */
public final class BitmapLoader {
  /**
   * Keyed by url followed by the view's hashCode, so each url and view pair has at most one
   * pending task.
   */
  public static final ConcurrentHashMap<String, Runnable> pendingTasks = new ConcurrentHashMap();
  public static final BitmapFactory.Options decodeOptions;
  public static final EventBus2.Worker threadPool;
  /** Images a load already put into a view, under the same url + view hashCode key. */
  public static final LruCache<String, Drawable> drawableCache = new LruCache<>(32);

  /** Shows the image in the view if the view still waits for it (its tag is this tag). */
  public static void applyDrawable(Drawable drawable, View view, String tag) {
      if (tag.equals(view.getTag()) && view instanceof ImageView) {
          ((ImageView) view).setImageDrawable(drawable);
      }
  }

  public static void loadImage(
      View imageView, String url , String defaultUrl ) {

      // The shared static options are reset to a sample size of 1 before every load.
      decodeOptions.inSampleSize = 1;
      // A null view or an empty url does nothing.
      if ((imageView != null) && (!StringUtils2.isEmpty(url))) {

          // defaultUrl must not be null, because new StringBuilder(null) throws
          // NullPointerException. The tag is defaultUrl followed by url.
          final String resolvedUrl = new StringBuilder(defaultUrl).append(url).toString();

          imageView.setTag(resolvedUrl);

          ImageLoadTask imageLoadTask =
                  new ImageLoadTask(
                          imageView,
                          url, defaultUrl);
          String imageTag = new StringBuilder(url).append(imageView.hashCode()).toString();
          // An earlier task for the same url and view is removed and passed to cancel before the
          // new one is queued.
          Runnable oldTask = pendingTasks.remove(imageTag);

          if (oldTask != null) {
              threadPool.cancel(oldTask);
          }

          pendingTasks.put(new StringBuilder(url).append(imageView.hashCode()).toString(), imageLoadTask);
          BitmapLoader.threadPool.execute(imageLoadTask);
      }
  }

  public static BitmapDrawable loadIconFromDisk(String dir) {

    Bitmap bitmap = null;
    BitmapDrawable bitmapDrawable = null;

    // The file name comes from dir, placed under the "icon" cache directory.
    String imagePath = FileUtils.getCacheSubDir("icon") + StringUtils.toFileName(dir);
    FileInputStream fileInputStream = null;

    try {
      fileInputStream = new FileInputStream(new File(imagePath));
      bitmap = BitmapFactory.decodeFileDescriptor(fileInputStream.getFD(), null, decodeOptions);

      if(bitmap != null){
        bitmapDrawable = new BitmapDrawable(BaseApplication.instance.getResources(), bitmap);
      }
    } catch (OutOfMemoryError error) {
      // Out of memory: return null
      return null;
    } catch (Exception e) {
      // Missing or unreadable icon: return null
      return null;
    } finally {
      IoHelper.closeQuietly(fileInputStream);
    }

    return bitmapDrawable;
  }

  static {
    // Sets up the pool and the decode options once, before any load can run.
    threadPool = EventBus2.createWorker("IMAGE_THREAD_POOL");
    decodeOptions = new BitmapFactory.Options();
    decodeOptions.inDither = false;
    decodeOptions.inPurgeable = true;
    decodeOptions.inInputShareable = true;
    decodeOptions.inSampleSize = 1;
  }
}
