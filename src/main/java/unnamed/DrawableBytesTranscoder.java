/*
 * Turns a Drawable resource into bytes by checking its runtime type. Bitmap drawables are wrapped
 * in a BitmapResource backed by the bitmap pool and passed to the bitmap transcoder. GIF drawables
 * are passed unchanged to the GIF transcoder. Any other drawable gives null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class DrawableBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {
    public final GifDrawableBytesTranscoder gifBytesTranscoder;
    public final BitmapPool bitmapPool;
    public final BitmapBytesTranscoder bitmapBytesTranscoder;

    public DrawableBytesTranscoder(BitmapPool bitmapPool, BitmapBytesTranscoder bitmapBytesTranscoder, GifDrawableBytesTranscoder gifBytesTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapBytesTranscoder = bitmapBytesTranscoder;
        this.gifBytesTranscoder = gifBytesTranscoder;
    }

    @Override
    public final Resource<byte[]> a(Resource<Drawable> resource, Options options) {
        Drawable drawable = resource.get();
        BitmapResource bitmapResource;
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            bitmapResource = null;
            // A BitmapDrawable can hold no bitmap; then null, not a wrapped resource, is handed to
            // the bitmap transcoder.
            if (bitmap != null) {
                bitmapResource = new BitmapResource(this.bitmapPool, bitmap);
            }

            return this.bitmapBytesTranscoder.a((Resource<Bitmap>) bitmapResource, options);
        } else {
            // The double cast through the raw type is sound because the instanceof check proved
            // the drawable is a GifDrawable.
            return drawable instanceof GifDrawable ? this.gifBytesTranscoder.a((Resource<GifDrawable>) (Resource) resource, options) : null;
        }
    }
}
