/*
 * Glide model loader for MediaStore URIs whose path has no video segment, serving only small
 * target sizes. b filters by URI, and a adds a size limit of 512 by 384 and builds a
 * ThumbnailFetcher from the content resolver, Glide's array pool and its image header parsers.
 * Factory creates one loader per call from its stored context.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.InputStream;
import java.util.ArrayList;

public final class UriThumbnailLoader implements tm6 {
    public final Context appContext;

    public UriThumbnailLoader(Context context) {
        // The application context is kept instead of the one passed in, so a caller's activity is
        // not retained.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public final tm6.a a(Object obj, int i, int i2, g97 options) {
        Uri uri = (Uri) obj;
        // Integer.MIN_VALUE is Glide's original-size value. That size in either dimension, a width
        // over 512 or a height over 384 returns null, so 400x300 is served and 600x300 is not.
        if (i == Integer.MIN_VALUE || i2 == Integer.MIN_VALUE || i > 512 || i2 > 384) {
            return null;
        }
        FileKey fileKey = new FileKey(uri);
        Context context = this.appContext;
        ThumbnailFetcher.ResolverHolder resolverHolder = new ThumbnailFetcher.ResolverHolder(context.getContentResolver());
        mu arrayPool = com.bumptech.glide.a.b(context).l;
        ArrayList headerParsers = com.bumptech.glide.a.b(context).k.e();
        ContentResolver contentResolver = context.getContentResolver();
        return new tm6.a(fileKey, new ThumbnailFetcher(uri, new ThumbnailSource(headerParsers, resolverHolder, arrayPool, contentResolver)));
    }

    @Override
    public final boolean b(Object obj) {
        Uri uri = (Uri) obj;
        // This only filters by URI; a applies the size check afterwards.
        return Mp4Sniffer.isMediaStoreUri(uri) && !uri.getPathSegments().contains("video");
    }

    public static final class Factory implements um6<Uri, InputStream> {
        public final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public final tm6<Uri, InputStream> b(Registry2 registry2) {
            return new UriThumbnailLoader(this.context);
        }
    }
}
