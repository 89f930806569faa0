/*
 * Looks for a transformed resource already in the disk cache and, on a hit, starts loading it.
 * isCancelled walks pairs of cache key and resource class, builds a ResourceDiskKey for each, and
 * asks the disk cache for a file. On a hit it tries the model loaders registered for that file and
 * starts the first fetcher that has a load path. The index fields carry this walk across calls.
 * The fetcher reports back through onDataReady and onLoadFailed, which forward to the callback
 * with the key that produced the hit.
 */
package unnamed;

import com.bumptech.glide.Registry;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class DataCacheGenerator implements DataFetcherGenerator, DataFetcher.Callback<Object> {
    public final LoadHelper<?> helper;
    public final FetcherReadyCallback callback;
    /**
     * Starts at -1 so the first advance in isCancelled lands on resource class 0.
     */
    public int resourceClassIndex;
    public int sourceIndex;
    public KeyDigest sourceKey;
    public List<ModelLoader<File, ?>> modelLoaders;
    public int modelLoaderIndex;
    /**
     * Volatile so that cancel sees the latest load set by isCancelled.
     */
    public volatile ModelLoader.LoadData<?> loadData;
    /**
     * Set only by a disk cache lookup; null means the last lookup missed.
     */
    public File cacheFile;
    public ResourceDiskKey currentKey;

    public DataCacheGenerator(LoadHelper<?> loadHelper, FetcherReadyCallback fetcherReadyCallback) {
        this.resourceClassIndex = -1;
        this.helper = loadHelper;
        this.callback = fetcherReadyCallback;
    }

    @Override // unnamed.DataFetcherGenerator
    public final boolean isCancelled() {
        ArrayList sourceKeys = this.helper.getCacheKeys();
        // No source keys means there is nothing to look up, so no fetch starts.
        if (sourceKeys.isEmpty()) {
            return false;
        }
        LoadHelper<?> loadHelper = this.helper;
        Registry registry = loadHelper.context.registry;
        Class<?> cls = loadHelper.model.getClass();
        Class<?> cls2 = loadHelper.resourceClass;
        Class<?> cls3 = loadHelper.transcodeClass;
        ResourceClassCache classCache = registry.h;
        // Takes the shared reusable key out of the cache so no other caller mutates it while its
        // three classes are overwritten. It is put back after the lookup.
        MultiClassKey andSet = classCache.keyRef.getAndSet(null);
        if (andSet == null) {
            andSet = new MultiClassKey(cls, cls2, cls3);
        } else {
            andSet.first = cls;
            andSet.second = cls2;
            andSet.third = cls3;
        }
        List list = null;
        synchronized (classCache.cache) {
            list = classCache.cache.get(andSet);
        }
        classCache.keyRef.set(andSet);
        boolean z = false;
        // On a miss, the list is computed. For each data class the model can load to, it keeps
        // each resource class that has a transcode path to the transcode class, once each. The
        // cache gets a read-only view under a fresh key, since the reusable key keeps changing.
        if (list == null) {
            ArrayList arrayList = new ArrayList();
            LoaderRegistry loaderRegistry = registry.a;
            ArrayList dataClasses;
            synchronized (loaderRegistry) {
                dataClasses = loaderRegistry.factory.getDataClasses(cls);
            }
            Iterator it = dataClasses.iterator();
            while (it.hasNext()) {
                Iterator it2 = registry.c.getResourceClasses((Class) it.next(), cls2).iterator();
                while (it2.hasNext()) {
                    Class cls4 = (Class) it2.next();
                    if (!registry.f.getTranscodeClasses(cls4, cls3).isEmpty() && !arrayList.contains(cls4)) {
                        arrayList.add(cls4);
                    }
                }
            }
            ResourceClassCache classCache2 = registry.h;
            List unmodifiableList = Collections.unmodifiableList(arrayList);
            synchronized (classCache2.cache) {
                classCache2.cache.put(new MultiClassKey(cls, cls2, cls3), unmodifiableList);
            }
            list = arrayList;
        }
        if (!list.isEmpty()) {
            while (true) {
                List<ModelLoader<File, ?>> list2 = this.modelLoaders;
                // While loaders for the current cached file remain, they are tried before moving
                // to another key.
                if (list2 != null && this.modelLoaderIndex < list2.size()) {
                    this.loadData = null;
                    while (!z && this.modelLoaderIndex < this.modelLoaders.size()) {
                        List<ModelLoader<File, ?>> list3 = this.modelLoaders;
                        int index = this.modelLoaderIndex;
                        this.modelLoaderIndex = index + 1;
                        ModelLoader<File, ?> modelLoader = list3.get(index);
                        File file = this.cacheFile;
                        LoadHelper<?> loadHelper2 = this.helper;
                        // Each attempt consumes one loader; a loader giving no LoadData, or whose
                        // data class has no load path, is skipped.
                        this.loadData = modelLoader.buildLoadData(file, loadHelper2.width, loadHelper2.height, loadHelper2.options);
                        if (this.loadData != null && this.helper.getLoadPath(this.loadData.fetcher.getDataClass()) != null) {
                            // The first usable fetcher starts with this object as callback, and
                            // the method returns true. If all loaders for the file fail, it
                            // returns false without moving on to the next key.
                            this.loadData.fetcher.startLoad(this.helper.priority, this);
                            z = true;
                        }
                    }
                    return z;
                }
                // Advances through resource classes, wrapping to the next source key. With 2 keys
                // and 3 classes the visits run (0,0), (0,1), (0,2), (1,0), (1,1), (1,2), then
                // false.
                int nextResourceClass = this.resourceClassIndex + 1;
                this.resourceClassIndex = nextResourceClass;
                if (nextResourceClass >= list.size()) {
                    int nextSource = this.sourceIndex + 1;
                    this.sourceIndex = nextSource;
                    if (nextSource >= sourceKeys.size()) {
                        return false;
                    }
                    this.resourceClassIndex = 0;
                }
                KeyDigest keyDigest = (KeyDigest) sourceKeys.get(this.sourceIndex);
                Class cls5 = (Class) list.get(this.resourceClassIndex);
                ResourceTransformation transformation = this.helper.getTransformation(cls5);
                LoadHelper<?> loadHelper3 = this.helper;
                this.currentKey = new ResourceDiskKey(loadHelper3.context.arrayPool, keyDigest, loadHelper3.signature, loadHelper3.width, loadHelper3.height, transformation, cls5, loadHelper3.options);
                // The lookup key is built from the source key, signature, size, transformation,
                // resource class and options.
                File cached = ((EngineCache.LazyProvider) loadHelper3.diskCacheProvider).getDiskCache().get(this.currentKey);
                this.cacheFile = cached;
                // On a hit, the loaders for the cached file are fetched and the loop goes back to
                // try them; a miss just continues with the next pair.
                if (cached != null) {
                    this.sourceKey = keyDigest;
                    this.modelLoaders = this.helper.context.registry.f(cached);
                    this.modelLoaderIndex = 0;
                }
            }
        }
        // When no resource class fits, a File transcode target returns false. Any other target has
        // no way to load, so the call throws.
        if (File.class.equals(this.helper.transcodeClass)) {
            return false;
        }
        StringBuilder sb = new StringBuilder("Failed to find any load path from ");
        sb.append(this.helper.model.getClass());
        MessageUtil.append(" to ", this.helper.transcodeClass, sb);
        throw new IllegalStateException(sb.toString());
    }

    @Override // unnamed.DataFetcherGenerator
    public final void cancel() {
        // Reads the volatile field once so the null check and the cancel use the same load.
        ModelLoader.LoadData<?> loadData = this.loadData;
        if (loadData != null) {
            loadData.fetcher.cancel();
        }
    }

    @Override // unnamed.DataFetcher.Callback
    public final void onDataReady(Object obj) {
        // Results are tagged as coming from the resource disk cache and carry the key of the cache
        // hit.
        this.callback.onDataFetcherReady(this.sourceKey, obj, this.loadData.fetcher, DataSource2.RESOURCE_DISK_CACHE, this.currentKey);
    }

    @Override // unnamed.DataFetcher.Callback
    public final void onLoadFailed(Exception exc) {
        this.callback.onDataFetcherFailed(this.currentKey, exc, this.loadData.fetcher, DataSource2.RESOURCE_DISK_CACHE);
    }
}
