/*
 * Wraps an HTTP data source to record per-request metrics: requested URL, final URI, response
 * code, bytes read, start and end times, and success. The record is created on each open, updated
 * on each read, and closed off on close. Close hands it to the completion listener, so the
 * expected order is open, reads, then close.
 */
package com.bitmovin.player.core.datasource;

import android.net.Uri;

import androidx.media3.datasource.HttpDataSource;

import com.bitmovin.player.api.network.HttpRequestType;

import java.util.Map;

import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;

public class MetricsHttpDataSource implements HttpDataSource {
   private final HttpRequestType requestType;
   private final HttpDataSource upstream;
   /**
    * A new record replaces this on every open. It is null until the first open.
    */
   private TransferMetrics metrics;
   private MetricsHttpDataSource.TransferCompletionListener listener;

   public MetricsHttpDataSource(HttpRequestType requestType, HttpDataSource upstream, MetricsHttpDataSource.TransferCompletionListener listener) {
      this.requestType = requestType;
      this.upstream = upstream;
      this.listener = listener;
   }

   @Override
   public void addTransferListener(TransferListener transferListener) {
      this.upstream.addTransferListener(transferListener);
   }

   @Override
   public void clearAllRequestProperties() {
      this.upstream.clearAllRequestProperties();
   }

   @Override
   public void clearRequestProperty(String name) {
      this.upstream.clearRequestProperty(name);
   }

   /**
    * The end time and listener call happen in finally, so the listener gets the metrics whether
    * close succeeds or throws. A failed close also marks the transfer unsuccessful.
    */
   @Override
   public void close() throws HttpDataSourceException {
      try {
         this.upstream.close();
      } catch (Exception e) {
         this.metrics.setSuccess(false);
         throw e;
      } finally {
         this.metrics.setEndTimeMs(System.currentTimeMillis());
         MetricsHttpDataSource.TransferCompletionListener completionListener = this.listener;
         if (completionListener != null) {
            completionListener.onTransferFinished(this, this.metrics);
         }
      }
   }

   @Override
   public int getResponseCode() {
      return this.upstream.getResponseCode();
   }

   @Override
   public Map getResponseHeaders() {
      return this.upstream.getResponseHeaders();
   }

   @Override
   public Uri getUri() {
      return this.upstream.getUri();
   }

   @Override
   public long open(DataSpec dataSpec) throws HttpDataSourceException {
      // The start time and requested URL are captured before the upstream open, so the duration
      // includes connection time.
      TransferMetrics it = new TransferMetrics(this.requestType, dataSpec.uri.toString(), System.currentTimeMillis());
      this.metrics = it;

      try {
         try {
            long length = this.upstream.open(dataSpec);
            // The URI is read from the upstream after opening and may differ from the requested
            // URL in dataSpec.
            it.setUri(this.upstream.getUri().toString());
            // Negative response codes are stored as 0. For example, -1 is recorded as 0 and 200
            // stays 200.
            it.setResponseCode(Math.max(0, this.upstream.getResponseCode()));
            return length;
         } catch (InvalidResponseCodeException e) {
            it.setSuccess(false);
            it.setResponseCode(e.responseCode);
            throw e;
         }
      } catch (Exception e) {
         it.setSuccess(false);
         throw e;
      }
   }

   @Override
   public int read(byte[] buffer, int offset, int length) throws HttpDataSourceException {
      int bytesRead;
      try {
         bytesRead = this.upstream.read(buffer, offset, length);
         // A negative return, such as end of input, adds 0 rather than shrinking the count.
         this.metrics.addBytesTransferred(Math.max(bytesRead, 0));
      } catch (Exception e) {
         this.metrics.setSuccess(false);
         throw e;
      }

      return bytesRead;
   }

   @Override
   public void setRequestProperty(String name, String value) {
      this.upstream.setRequestProperty(name, value);
   }

   /**
    * Called once per close with the finished record for that transfer.
    */
   public interface TransferCompletionListener {
      void onTransferFinished(MetricsHttpDataSource source, TransferMetrics metrics);
   }
}
