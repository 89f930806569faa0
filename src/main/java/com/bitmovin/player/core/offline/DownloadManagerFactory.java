/*
 * Null-checks all six arguments, each getClass() throwing NullPointerException on null, and
 * constructs an OfflineDownloadManager with them in the same order.
 */
package com.bitmovin.player.core.offline;

import android.content.Context;

import java.io.File;

import unnamed.DownloadDataSource;
import unnamed.DownloadIndexWriter;

public abstract class DownloadManagerFactory {
    public final static OfflineDownloadManager create(Context context, DownloadIndexWriter downloadIndexWriter, DownloadDataSource dataSource, File contentDirectory, File downloadCache, File indexDir) {
        context.getClass();
        downloadIndexWriter.getClass();
        dataSource.getClass();
        contentDirectory.getClass();
        downloadCache.getClass();
        indexDir.getClass();

        return new OfflineDownloadManager(context, downloadIndexWriter, dataSource, contentDirectory, downloadCache, indexDir);
    }
}
