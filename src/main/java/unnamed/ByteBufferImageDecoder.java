/*
 * Decodes an image held in a ByteBuffer. It wraps the buffer as a stream and hands it to a
 * BitmapDownsampler, which does the sizing and decoding.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class ByteBufferImageDecoder implements ImageDecoder2 {
    public final BitmapDownsampler downsampler;

    public ByteBufferImageDecoder(BitmapDownsampler downsampler) {
        this.downsampler = downsampler;
    }

    @Override
    public final Resource decode(Object input, int width, int height, Options options) throws IOException {
        ByteBuffer byteBuffer2 = (ByteBuffer) input;
        int bufferSize = ByteBufferHelper.bufferSize;
        ByteBufferHelper.BufferStream bufferStream = new ByteBufferHelper.BufferStream(byteBuffer2);
        BitmapDownsampler.DecodeCallbacks callbacks = BitmapDownsampler.EMPTY_CALLBACKS;
        BitmapDownsampler downsampler = this.downsampler;
        // The source reuses the downsampler's own array pool and header parsers. The empty
        // callback set is passed, so no decode hooks run.
        return downsampler.decode(new ImageSource.BufferSource(downsampler.arrayPool, bufferStream, downsampler.parsers), width, height, options, callbacks);
    }

    @Override
    public final boolean canDecode(Object input, Options options) {
        ByteBuffer byteBuffer2 = (ByteBuffer) input;
        // Any ByteBuffer is accepted, and an input of another type fails the cast.
        return true;
    }
}
