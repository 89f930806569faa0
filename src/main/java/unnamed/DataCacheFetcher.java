/*
 * Walks the source keys and looks each one up in the disk cache under a key paired with the
 * helper's signature. For a cached file, it tries the file's model loaders in turn until one
 * yields load data the helper has a load path for. It then starts that fetch with this object as
 * its callback. The index fields keep the position between calls, and results and failures go to
 * the callback tagged DATA_DISK_CACHE.
 */
package unnamed;

import java.io.File;
import java.util.List;

public final class DataCacheFetcher implements Cancellable, he2.a<Object> {
   public KeyDigest currentKey;
   /**
    * Volatile, so cancel reads the last value written by the start loop.
    */
   public volatile tm6.a<?> loadData;
   public List<tm6<File, ?>> modelLoaders;
   public int modelLoaderIndex;
   /**
    * Starts at -1 so the first pre-increment selects index 0.
    */
   public int sourceIndex = -1;
   public File cacheFile;
   public final DecodeJobHelper<?> helper;
   public final List<KeyDigest> sourceKeys;
   public final Cancellable.ResultListener callback;

   public DataCacheFetcher(List<KeyDigest> sourceKeys, DecodeJobHelper<?> helper, Cancellable.ResultListener callback) {
      this.sourceKeys = sourceKeys;
      this.helper = helper;
      this.callback = callback;
   }

   /**
    * Returns true once a fetch has started. If every loader for the current file fails, this call
    * returns false. The next call finds those loaders used up and moves on to the next key. It
    * returns false for good when the keys run out.
    */
   public boolean isCancelled() {
      while(true) {
         List<tm6<File, ?>> loaders = this.modelLoaders;
         boolean started = false;
         if (loaders != null && this.modelLoaderIndex < loaders.size()) {
            this.loadData = null;
            while (!started && this.modelLoaderIndex < this.modelLoaders.size()) {
               tm6 loader = this.modelLoaders.get(this.modelLoaderIndex++);
               File file = this.cacheFile;
               DecodeJobHelper<?> helper = this.helper;
               this.loadData = loader.a(file, helper.width, helper.height, helper.options);
               // Data is used only when the helper has a load path for its data class; otherwise
               // the next loader is tried.
               if (this.loadData != null && (ResourceLoadPath)this.helper.getLoadPath(this.loadData.c.a()) != null) {
                  this.loadData.c.f(this.helper.priority, this);
                  started = true;
               }
            }

            return started;
         }

         if (++this.sourceIndex >= this.sourceKeys.size()) {
            return false;
         }

         KeyDigest key = this.sourceKeys.get(this.sourceIndex);
         DecodeJobHelper<?> helper = this.helper;
         CacheKeyPair cacheKey = new CacheKeyPair(key, helper.signature);
         File file = ((CacheEngine.DiskCacheHolder)helper.diskCacheProvider).getDiskCache().get(cacheKey);
         this.cacheFile = file;
         // A cache miss leaves modelLoaders as it was, so the outer loop moves straight on to the
         // next key.
         if (file != null) {
            this.currentKey = key;
            this.modelLoaders = this.helper.context.registry.getModelLoaders(file);
            this.modelLoaderIndex = 0;
         }
      }
   }

   public void cancel() {
      tm6.a<?> loadData = this.loadData;
      if (loadData != null) {
         loadData.c.cancel();
      }

   }

   public void d(Object data) {
      // currentKey is passed both as the source key and as the attempted key.
      this.callback.onResult(this.currentKey, data, this.loadData.c, qe2.DATA_DISK_CACHE, this.currentKey);
   }

   public void e(Exception exception) {
      this.callback.onFailure(this.currentKey, exception, this.loadData.c, qe2.DATA_DISK_CACHE);
   }
}
