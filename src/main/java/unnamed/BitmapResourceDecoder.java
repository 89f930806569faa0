/*
 * Wraps an already decoded Bitmap as a resource without decoding anything: handles accepts every
 * source, and decode casts the source to Bitmap, ignoring size and options.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapResourceDecoder implements ImageDecoder2 {

    public static final class BitmapResource implements DecodedResource {
        public final Bitmap bitmap;

        public BitmapResource(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public final Object get() {
            return this.bitmap;
        }

        @Override
        public final Class<Bitmap> getResourceClass() {
            return Bitmap.class;
        }

        @Override
        public final int getSize() {
            return BitmapSizes.getByteSize(this.bitmap);
        }

        /**
         * Does nothing, so the bitmap is not released through this resource.
         */
        @Override
        public final void recycle() {
        }
    }

    @Override
    public final boolean handles(Object source, DecodeOptions options) {
        return true;
    }

    @Override
    public final DecodedResource decode(Object source, int width, int height, DecodeOptions options) {
        // A source that is not a Bitmap throws ClassCastException here.
        return new BitmapResource((Bitmap) source);
    }
}
