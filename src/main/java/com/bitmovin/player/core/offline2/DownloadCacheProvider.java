/*
 * Hands out cache objects per folder, keeping them in a static map keyed by absolute path and
 * shared through the single INSTANCE. The synchronized method serializes lookups. A new cache,
 * with a DefaultCacheEvictor and an OfflineDatabaseProvider, overwrites the map entry only when
 * the folder is not in b.i; otherwise the earlier entry is returned.
 */
package com.bitmovin.player.core.offline2;

import android.content.Context;

import com.bitmovin.player.core.database.OfflineDatabaseProvider;

import java.io.File;
import java.util.HashMap;

import unnamed.DefaultCacheEvictor;

public final class DownloadCacheProvider {
    public static final DownloadCacheProvider INSTANCE = new DownloadCacheProvider();
    private static final HashMap cacheInstances = new HashMap<>();

    private DownloadCacheProvider() {
    }

    public final synchronized androidx.media3.datasource.cache.b getOrCreateCache(File file, Context context) {
        boolean locked;
        // A cache folder that is already in use is not opened a second time.
        synchronized (androidx.media3.datasource.cache.b.class) {
            locked = androidx.media3.datasource.cache.b.i.contains(file.getAbsoluteFile());
        }
        if (!locked) {
            cacheInstances.put(file.getAbsoluteFile(), new androidx.media3.datasource.cache.b(file, new DefaultCacheEvictor(), new OfflineDatabaseProvider(context)));
        }
        // Keys are absolute files, so relative and absolute paths to one folder map to the same
        // entry.
        Object obj = cacheInstances.get(file.getAbsoluteFile());
        return (androidx.media3.datasource.cache.b) obj;
    }
}
