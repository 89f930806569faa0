/*
 * Model loader that turns any File into a ByteBuffer. The factory builds the loader, and the
 * loader pairs a FileKey for the file with a fetcher. On loadData, the fetcher reads the file
 * through ByteBufferUtil.fromFile and passes the buffer to onDataReady. An IOException goes to
 * onLoadFailed, with a debug log only when the tag is loggable.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public final class FileByteBufferLoader implements ModelLoader<File, ByteBuffer> {
    @Override
    public final boolean handles(File file) {
        // Accepts every file without inspecting it, so problems only appear when the file is read.
        return true;
    }

    @Override
    public final LoadData<ByteBuffer> buildLoadData(File file, int width, int height, Options options) {
        return new LoadData<>(new FileKey(file), new ByteBufferFetcher(file));
    }

    public static final class ByteBufferFetcher implements DataFetcher<ByteBuffer> {
        public final File file;

        public ByteBufferFetcher(File file) {
            this.file = file;
        }

        /**
         * There is nothing to cancel or release, because loadData reports its result before it
         * returns.
         */
        @Override
        public final void cancel() {
        }

        @Override
        public final void cleanup() {
        }

        @Override
        public final Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @Override
        public final DataSource2 getDataSource() {
            return DataSource2.LOCAL;
        }

        @Override
        public final void loadData(Priority priority, DataFetcher.DataCallback<? super ByteBuffer> dataCallback) {
            try {
                dataCallback.onDataReady(ByteBufferUtil.fromFile(this.file));
            } catch (IOException e) {
                // Level 3 is Log.DEBUG, which matches the Log.d call below.
                if (Log.isLoggable("ByteBufferFileLoader", 3)) {
                    Log.d("ByteBufferFileLoader", "Failed to obtain ByteBuffer for file", e);
                }
                dataCallback.onLoadFailed(e);
            }
        }
    }

    public static final class FileByteBufferLoaderFactory implements ModelLoaderFactory<File, ByteBuffer> {
        @Override
        public final ModelLoader<File, ByteBuffer> build(Registry2 registry2) {
            return new FileByteBufferLoader();
        }
    }
}
