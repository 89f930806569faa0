/*
 * Mutable record of one HTTP transfer, created with request type, URL and start time and filled in
 * by MetricsHttpDataSource during open, read and close.
 */
package com.bitmovin.player.core.datasource;

import com.bitmovin.player.api.network.HttpRequestType;

public class TransferMetrics {
   /**
    * Final URI after opening, which can differ from url, the address that was requested.
    */
   private String uri;
   private int responseCode;
   private long endTimeMs;
   private long bytesTransferred;
   private HttpRequestType requestType;
   private String url;
   private long startTimeMs;
   private boolean success;

   public TransferMetrics(HttpRequestType requestType, String url, long startTimeMs) {
      this.requestType = requestType;
      this.url = url;
      this.startTimeMs = startTimeMs;
      // Success starts true and is only ever set false by a failure in open, read or close.
      this.success = true;
   }

   public void addBytesTransferred(int bytesTransferred) {
      // The count accumulates over all reads on one record, and callers pass zero for negative
      // read results.
      this.bytesTransferred += (long) bytesTransferred;
   }

   public long getDurationMs() {
      // For example, start 1000 and end 1250 give 250. Before setEndTimeMs runs, endTimeMs is 0,
      // so the result is negative.
      return this.endTimeMs - this.startTimeMs;
   }

   public String getUri() {
      return this.uri;
   }

   public int getResponseCode() {
      return this.responseCode;
   }

   public HttpRequestType getRequestType() {
      return this.requestType;
   }

   public String getUrl() {
      return this.url;
   }

   public boolean isSuccess() {
      return this.success;
   }

   public void setResponseCode(int responseCode) {
      this.responseCode = responseCode;
   }

   public void setEndTimeMs(long endTimeMs) {
      this.endTimeMs = endTimeMs;
   }

   public long getBytesTransferred() {
      return this.bytesTransferred;
   }

   public void setUri(String uri) {
      this.uri = uri;
   }

   public void setSuccess(boolean success) {
      this.success = success;
   }
}
