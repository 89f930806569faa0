/*
 * Adapts a File into data through a pluggable FileDataSource2, which opens and closes the data and
 * names its class. A factory hands out loaders that share its data source. Each loader pairs a
 * FileKey for the file with a FileFetcher, which opens the file when loadData runs, keeps the
 * opened data, and closes it in cleanup.
 */
package unnamed;

import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class FileModelLoader<Data> implements ModelLoader {
   public final FileModelLoader.FileDataSource2<Data> dataSource;

   public FileModelLoader(FileModelLoader.FileDataSource2<Data> dataSource) {
      super();
      this.dataSource = dataSource;
   }

   @Override
   public final LoadData buildLoadData(Object model, int width, int height, Options options) {
      // The model is cast to File, so any other model type throws ClassCastException here, even
      // though handles accepts everything.
      return new LoadData(new FileKey((File)model), new FileFetcher((File)model, this.dataSource));
   }

   @Override
   public final boolean handles(Object model) {
      return true;
   }

   public static final class FileDescriptorFactory extends FileModelLoader.FileLoaderFactory<ParcelFileDescriptor> {
      public FileDescriptorFactory(FileModelLoader.FileDataSource2 dataSource) {
         super(dataSource);
      }
   }

   public static final class StreamFactory extends FileModelLoader.FileLoaderFactory<InputStream> {
      public StreamFactory(FileModelLoader.FileDataSource2 dataSource) {
         super(dataSource);
      }
   }

   public static class FileLoaderFactory<Data> implements ModelLoaderFactory<File, Data> {
      public final FileModelLoader.FileDataSource2<Data> dataSource;

      public FileLoaderFactory(FileModelLoader.FileDataSource2<Data> dataSource) {
         super();
         this.dataSource = dataSource;
      }

      @Override
      public final ModelLoader<File, Data> build(Registry registry) {
         // The registry is not consulted; each build returns a new loader sharing this factory's
         // data source.
         return new FileModelLoader<>(this.dataSource);
      }
   }

   public static final class FileFetcher<Data> implements DataFetcher<Data> {
      public final File file;
      public final FileModelLoader.FileDataSource2<Data> dataSource;
      /**
       * Set by a successful loadData and closed by cleanup; stays null if opening failed, in which
       * case cleanup does nothing.
       */
      public Data data;

      public FileFetcher(File file, FileModelLoader.FileDataSource2<Data> dataSource) {
         super();
         this.file = file;
         this.dataSource = dataSource;
      }

      @Override
      public final void cancel() {
      }

      @Override
      public final void cleanup() {
         Data data = this.data;
         if (data != null) {
            try {
               this.dataSource.close2(data);
            } catch (IOException e) {
               // Failures while closing are ignored
            }
         }
      }

      @Override
      public final Class<Data> getDataClass(){
         return this.dataSource.getDataClass();
      }

      @Override
      public final DataSource2 getDataSource()  {
         return DataSource2.LOCAL;
      }

      @Override
      public final void loadData(Priority priority, DataFetcher.Callback<? super Data> callback){
         Data opened;
         try {
            // Only FileNotFoundException is turned into onLoadFailed; anything else open throws
            // propagates to the caller.
            opened = this.dataSource.open(this.file);
            this.data = opened;
         } catch (FileNotFoundException e) {
            // Level 3 is Log.DEBUG, so the stack trace is logged only when debug logging is
            // enabled for the FileLoader tag; the callback is told of the failure either way.
            if (Log.isLoggable("FileLoader", 3)) {
               Log.d("FileLoader", "Failed to open file", e);
            }

            callback.onLoadFailed(e);
            return;
         }

         callback.onDataReady(opened);
      }
   }

   public interface FileDataSource2<Data> {
      void close2(Data data) throws IOException;
      Class<Data> getDataClass();
      Data open(File file) throws FileNotFoundException;
   }
}
