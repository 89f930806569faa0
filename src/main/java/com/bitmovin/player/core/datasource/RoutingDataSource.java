/*
 * Routes each open to a data source chosen by URI. Protocol-relative and unrecognised URIs go to
 * the injected default source. Local file URIs go to an asset or file source, and "asset" and
 * "content" schemes go to asset and content sources. Transfer listeners are kept in a list so that
 * sources created per open get them too. One source is active between open and close.
 */
package com.bitmovin.player.core.datasource;

import android.content.Context;
import android.net.Uri;

import androidx.media3.datasource.AssetDataSource;
import androidx.media3.datasource.ContentDataSource;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.FileDataSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import androidx.media3.common.util.Util;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;
import androidx.media3.common.util.Assertions;

class RoutingDataSource implements DataSource {
   private DataSource currentSource;
   private final DataSource defaultSource;
   private Context context;
   /**
    * This holds every listener added, including the constructor's, so new per-open sources can be
    * given them.
    */
   private List transferListeners;

   /**
    * The constructor's listener is always stored in the list, but it is added to the default
    * source only when non-null.
    */
   public RoutingDataSource(Context context, TransferListener transferListener, DataSource defaultSource) {
      this.defaultSource = defaultSource;
      this.context = context;
      this.transferListeners = new ArrayList();
      this.transferListeners.add(transferListener);
      if (transferListener != null) {
         this.defaultSource.addTransferListener(transferListener);
      }
   }

   // The default source already received the listeners when they were added
   private void applyTransferListeners() {
      if (this.currentSource != this.defaultSource) {
         for (TransferListener listener : (List<TransferListener>) this.transferListeners) {
            this.currentSource.addTransferListener(listener);
         }
      }
   }

   @Override
   public void addTransferListener(TransferListener transferListener) {
      this.transferListeners.add(transferListener);
      this.defaultSource.addTransferListener(transferListener);
      DataSource source = this.currentSource;
      // The listener is also added to a non-default source that is open now, so it sees the
      // transfer in progress.
      if (source != this.defaultSource && source != null) {
         source.addTransferListener(transferListener);
      }
   }

   /**
    * currentSource is cleared even if close throws, so the next open passes its state check.
    */
   @Override
   public void close() throws IOException {
      DataSource source = this.currentSource;
      if (source != null) {
         try {
            source.close();
         } finally {
            this.currentSource = null;
         }
      }
   }

   @Override
   public Map getResponseHeaders() {
      DataSource source = this.currentSource;
      Map headers;
      // Before open or after close, the headers are an empty map and the URI is null.
      if (source == null) {
         headers = Collections.emptyMap();
      } else {
         headers = source.getResponseHeaders();
      }

      return headers;
   }

   @Override
   public Uri getUri() {
      DataSource source = this.currentSource;
      Uri uri;
      if (source == null) {
         uri = null;
      } else {
         uri = source.getUri();
      }

      return uri;
   }

   @Override
   public long open(DataSpec dataSpec) throws IOException {
      // Open requires no active source: a second open without close fails this check.
      Assertions.checkState(this.currentSource == null);
      Uri uri = dataSpec.uri;
      String scheme = uri.getScheme();
      // A URI starting with "//", such as "//cdn.example/a.m3u8", has no scheme and goes to the
      // default source.
      if (uri.toString().startsWith("//")) {
         this.currentSource = this.defaultSource;
      } else if (Util.isLocalFileUri(uri)) {
         String path = uri.getPath();
         if (path.startsWith("/android_asset/")) {
            this.currentSource = new AssetDataSource(this.context);
         } else {
            this.currentSource = new FileDataSource();
         }
      } else if ("asset".equals(scheme)) {
         this.currentSource = new AssetDataSource(this.context);
      } else if ("content".equals(scheme)) {
         this.currentSource = new ContentDataSource(this.context);
      } else {
         // Any other scheme, such as http or https, uses the injected default source.
         this.currentSource = this.defaultSource;
      }

      // Listeners are attached before the new source opens, so they receive its start events.
      this.applyTransferListeners();
      return this.currentSource.open(dataSpec);
   }

   @Override
   public int read(byte[] buffer, int offset, int readLength) throws IOException {
      // read assumes a successful open; it goes to whichever source open selected.
      return this.currentSource.read(buffer, offset, readLength);
   }
}
