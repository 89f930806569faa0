/*
 * Turns a bitmap resource into JPEG bytes at quality 100 and releases the bitmap resource once it
 * is encoded.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public final class BitmapToJpegTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
  @Override
  public final GifResource<byte[]> transcode(
      GifResource<Bitmap> toTranscode,
      DecodeOptions inOptions) {
    Bitmap bitmap = toTranscode.get();
    ByteArrayOutputStream os = new ByteArrayOutputStream();
    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
    // Recycled only after compress has finished writing into os, so the bitmap is no longer
    // needed.
    toTranscode.recycle();

    return new ByteArrayResource(os.toByteArray());
  }
}
