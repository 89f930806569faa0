/*
 * Image decoder that takes a ParcelFileDescriptor and wraps it in a file-descriptor reader using
 * the downsampler's parsers and array pool. The downsampler then decodes it at the requested size
 * with empty callbacks.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import java.io.IOException;

public final class FileDescriptorResourceDecoder implements ImageDecoder2 {
    public final BitmapDownsampler downsampler;

    public FileDescriptorResourceDecoder(BitmapDownsampler bitmapDownsampler) {
        this.downsampler = bitmapDownsampler;
    }

    @Override // unnamed.ImageDecoder2
    public final GifResource decode(Object source, int width, int height, DecodeOptions options) throws IOException {
        ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) source;
        BitmapDownsampler downsampler = this.downsampler;
        return downsampler.decode(new ImageReaders.FileDescriptorReader(parcelFileDescriptor, downsampler.parsers, downsampler.arrayPool), width, height, options, BitmapDownsampler.EMPTY_CALLBACKS);
    }

    @Override // unnamed.ImageDecoder2
    public final boolean handles(Object source, DecodeOptions options) {
        // Accepts every source regardless of options, so a source that is not a
        // ParcelFileDescriptor fails the cast in decode.
        return true;
    }
}
