/*
 * Glide model loader for media-store video URIs that builds a thumbnail fetch only for small
 * targets with a frame-time option of -1. It connects a ThumbnailFetcher to a
 * ThumbnailStreamOpener using the content resolver. The nested factory builds a new loader on each
 * call.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.InputStream;
import java.util.ArrayList;

public final class VideoThumbnailLoader implements ModelLoader<Uri, InputStream> {
  public final Context appContext;

  public VideoThumbnailLoader(Context context) {
    // Only the application context is kept, not the context that was passed in.
    appContext = context.getApplicationContext();
  }

  @Override
  public final LoadData<InputStream> buildLoadData(Uri uri, int width, int height, Options options) {
    // Integer.MIN_VALUE dimensions, a width above 512 or height above 384, a missing frame time,
    // or any frame time other than -1 all return null; 640 by 360 fails on width, while 320 by 240
    // with -1 passes.
    if (width == Integer.MIN_VALUE || height == Integer.MIN_VALUE) return null;
    if (width > 512 || height > 384) return null;
    Long frameTimeUs = options.get(VideoFrameDecoder.FRAME_TIME);
    if (frameTimeUs == null || frameTimeUs != -1) return null;
    ContentResolver contentResolver = appContext.getContentResolver();
    ThumbnailFetcher.VideoQuery query = new ThumbnailFetcher.VideoQuery(contentResolver);
    ArrayList parsers = com.bumptech.glide.a.b(appContext).k.e();
    return new LoadData<>(new FileKey(uri), new ThumbnailFetcher(uri,
        new ThumbnailStreamOpener(parsers, query,
            com.bumptech.glide.a.b(appContext)
                .l, contentResolver)));
  }

  @Override
  public final boolean handles(Uri uri) {
    return Mp4Sniffer.isMediaStoreUri(uri) && uri.getPathSegments()
        .contains("video");
  }

  public static final class VideoThumbnailLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
    public final Context context;

    public VideoThumbnailLoaderFactory(Context context) {
      this.context = context;
    }

    @Override
    public final ModelLoader<Uri, InputStream> build(Registry2 unused) {
      return new VideoThumbnailLoader(context);
    }
  }
}
