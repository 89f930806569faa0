/*
 * Decodes a Bitmap resource from an InputStream through a Downsampler. The stream is wrapped in a
 * RecyclingStream backed by the array pool unless it already is one. A ParserBuffer is borrowed
 * from a shared static pool, and both are handed to the downsampler together with a callback.
 * After decoding, the callback rethrows any IOException the buffer recorded, and it widens the
 * stream's mark limit when bounds are read.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;

public final class StreamBitmapDecoder implements ImageDecoder2 {
    public final ArrayPool byteArrayPool;
    public final Downsampler decoder;

    public StreamBitmapDecoder(Downsampler decoder, ArrayPool byteArrayPool) {
        this.decoder = decoder;
        this.byteArrayPool = byteArrayPool;
    }

    @Override
    public final Resource decode(Object source, int width, int height, Options options) throws IOException {
        InputStream stream = (InputStream) source;
        boolean ownsBufferedStream;
        RecyclingStream bufferedStream;
        if (stream instanceof RecyclingStream) {
            bufferedStream = (RecyclingStream) stream;
            ownsBufferedStream = false;
        } else {
            bufferedStream = new RecyclingStream(stream, this.byteArrayPool);
            ownsBufferedStream = true;
        }

        // reuse a pooled exception-tracking buffer when one is available
        ArrayDeque pool = ParserBuffer.POOL;
        ParserBuffer pooled;
        // The pool is static and shared across threads, so poll and offer run under its lock.
        synchronized (pool) {
            pooled = (ParserBuffer) pool.poll();
        }
        ParserBuffer parserBuffer = pooled == null ? new ParserBuffer() : pooled;
        parserBuffer.stream = bufferedStream;
        ParserWrapper parserWrapper = new ParserWrapper(parserBuffer);
        StreamBitmapDecoder.ExceptionTrackingCallback callback = new StreamBitmapDecoder.ExceptionTrackingCallback(bufferedStream, parserBuffer);

        BitmapResource result;
        try {
            Downsampler downsampler = this.decoder;
            ArrayList parsers = downsampler.parsers;
            result = downsampler.decode(new ImageReader.Args(downsampler.bitmapPool, parserWrapper, parsers), width, height, options, callback);
        } finally {
            parserBuffer.exception = null;
            parserBuffer.stream = null;
            synchronized (pool) {
                pool.offer(parserBuffer);
            }
            if (ownsBufferedStream) {
                bufferedStream.release();
            }
        }

        return result;
    }

    @Override
    public final boolean handles(Object source, Options options) {
        // Accepts every source whatever the options.
        return true;
    }

    public static final class ExceptionTrackingCallback implements Downsampler.DecodeCallbacks {
        public final RecyclingStream bufferStream;
        public final ParserBuffer parser;

        public ExceptionTrackingCallback(RecyclingStream bufferStream, ParserBuffer parser) {
            this.bufferStream = bufferStream;
            this.parser = parser;
        }

        @Override
        public final void onDecodeComplete(BitmapPool bitmapPool, Bitmap downsampled) throws IOException {
            IOException exception = this.parser.exception;
            // A recorded exception makes the decode fail: the bitmap goes back to the pool first
            // so it is reused, then the exception is thrown.
            if (exception != null) {
                if (downsampled != null) {
                    bitmapPool.put(downsampled);
                }

                throw exception;
            }
        }

        @Override
        public final void onObtainBounds() {
            RecyclingStream stream = this.bufferStream;
            synchronized (stream) {
                // Raises the mark limit to the current buffer length while holding the stream's
                // lock.
                stream.markLimit = stream.buf.length;
            }
        }
    }
}
