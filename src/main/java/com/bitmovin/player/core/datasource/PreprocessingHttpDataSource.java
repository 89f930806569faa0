/*
 * Sits in front of an HTTP data source and runs the player's request and response preprocessing
 * hooks. On open, it adds a user agent if none is set. It then turns the DataSpec into an
 * HttpRequest, or a DrmRequest when PSSH data is set, and waits for the request callback. Any
 * returned request is applied before opening the upstream. When a response callback is configured
 * and the request type is listed in the tweaks config, reads are served by an HttpDataSourceStream
 * over the upstream; otherwise reads go straight to the upstream.
 */
package com.bitmovin.player.core.datasource;

import android.net.Uri;

import androidx.media3.common.PlaybackException;
import androidx.media3.datasource.HttpDataSource;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.api.deficiency.SourceWarningCode;
import com.bitmovin.player.api.drm.DrmData;
import com.bitmovin.player.api.drm.DrmRequest;
import com.bitmovin.player.api.network.HttpRequest;
import com.bitmovin.player.api.network.HttpRequestType;
import com.bitmovin.player.api.network.PreprocessHttpRequestCallback;
import com.bitmovin.player.api.network.PreprocessHttpResponseCallback;
import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.warning.SourceWarningListener;
import com.google.common.collect.ImmutableMap;

import java.io.InterruptedIOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;

public final class PreprocessingHttpDataSource implements HttpDataSource {
   /**
    * When set, the next request built in open is a DrmRequest carrying this data as a PSSH box.
    */
   private byte[] psshData;
   /**
    * Non-null only after an open that enabled response preprocessing; read and close use it when
    * present.
    */
   private HttpDataSourceStream responseProcessor;
   private final String userAgent;
   private final HttpRequestType requestType;
   private final HttpDataSource upstream;
   private final PlayerConfig playerConfig;
   private final SourceWarningListener warningReporter;

   public PreprocessingHttpDataSource(
      String userAgent, HttpRequestType requestType, HttpDataSource upstream, PlayerConfig playerConfig, SourceWarningListener warningReporter
   ) {
      this.userAgent = userAgent;
      this.requestType = requestType;
      this.upstream = upstream;
      this.playerConfig = playerConfig;
      this.warningReporter = warningReporter;
   }

   /**
    * Returns null when there is no callback, when it returns a null future, or when the future
    * fails or is interrupted. The failure cases also send a General source warning. The call
    * blocks the opening thread until the future completes.
    */
   private final HttpRequest preprocessRequest(HttpRequest request) {
      PreprocessHttpRequestCallback requestCallback = this.playerConfig.getNetworkConfig().getPreprocessHttpRequestCallback();
      if (requestCallback != null) {
         Future<HttpRequest> future = requestCallback.preprocessHttpRequest(this.requestType, request);
         if (future != null) {
            try {
               return future.get();
            } catch (InterruptedException e) {
               // The interrupt flag is restored so that open, which checks it right after this
               // call, can abort with an InterruptedIOException.
               Thread.currentThread().interrupt();
               String message = "Could not retrieve preprocessed HTTP request from PreprocessHttpRequestCallback: " + this.getUri();
               this.warningReporter.onSourceWarning(SourceWarningCode.General, message);
               return null;
            } catch (ExecutionException e) {
               String message = "Could not retrieve preprocessed HTTP request from PreprocessHttpRequestCallback: " + this.getUri();
               this.warningReporter.onSourceWarning(SourceWarningCode.General, message);
               return null;
            }
         }
      }

      return null;
   }

   // Adds the player's user agent unless the request already carries one
   private final DataSpec withUserAgent(DataSpec dataSpec) {
      // Only the lowercase "user-agent" key is looked up. An empty value counts as missing and is
      // overwritten.
      String existingUserAgent = dataSpec.httpRequestHeaders.get("user-agent");
      if (existingUserAgent != null && existingUserAgent.length() > 0) {
         return dataSpec;
      }

      // Copying keeps the existing headers in their order and adds user-agent at the end. The
      // DataSpec's own header map is not changed.
      Map<String, String> merged = new LinkedHashMap<>(dataSpec.httpRequestHeaders);
      merged.put("user-agent", this.userAgent);
      ImmutableMap headers = ImmutableMap.copyOf(merged);
      DataSpec.Builder builder = dataSpec.buildUpon();
      builder.setHttpRequestHeaders(headers);
      return builder.build();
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

   @Override
   public void close() throws HttpDataSourceException {
      // The response processor is closed before the upstream, because it reads from the upstream.
      HttpDataSourceStream processor = this.responseProcessor;
      if (processor != null) {
         processor.close();
      }

      this.upstream.close();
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
      // Order matters here. The user agent is added first so the callback sees it, and the
      // callback result is applied before the upstream opens.
      DataSpec preparedDataSpec = this.withUserAgent(dataSpec);
      HttpRequest httpRequest = this.toHttpRequest(preparedDataSpec);
      HttpRequest preprocessedRequest = this.preprocessRequest(httpRequest);
      // An interrupt during preprocessing stops the open before any upstream connection is made.
      if (Thread.currentThread().isInterrupted()) {
         throw new HttpDataSourceException(
            new InterruptedIOException(), dataSpec, PlaybackException.ERROR_CODE_IO_UNSPECIFIED, HttpDataSourceException.TYPE_OPEN
         );
      }
      if (preprocessedRequest != null) {
         preparedDataSpec = HttpRequestConverter.overrideRequest(preparedDataSpec, preprocessedRequest);
      } else {
         // Without a preprocessed request, the original request is kept so the response callback
         // still gets a request object.
         preprocessedRequest = httpRequest;
      }

      long length = this.upstream.open(preparedDataSpec);
      PreprocessHttpResponseCallback responseCallback = this.playerConfig.getNetworkConfig().getPreprocessHttpResponseCallback();
      // The response callback runs only for request types listed in the tweaks config. For
      // example, if only manifest types are listed, media segments bypass it.
      if (!this.playerConfig.getTweaksConfig().getHttpResponseTypesToPreprocess().contains(this.requestType)) {
         responseCallback = null;
      }

      if (responseCallback != null) {
         HttpDataSourceStream processor = new HttpDataSourceStream(
            preprocessedRequest, responseCallback, this.requestType, this.upstream, ScopeProvider.Companion.create(), length
         );
         // The length returned to the caller comes from the processor, not the upstream, since
         // processing can change the body size.
         length = processor.available2();
         this.responseProcessor = processor;
         return length;
      } else {
         // This clears any processor left from an earlier open, so reads go to the upstream.
         this.responseProcessor = null;
         return length;
      }
   }

   @Override
   public int read(byte[] buffer, int offset, int length) throws HttpDataSourceException {
      // Reads go through the processor when it exists, otherwise straight to the upstream.
      HttpDataSourceStream processor = this.responseProcessor;
      if (processor != null) {
         return processor.read(buffer, offset, length);
      } else {
         return this.upstream.read(buffer, offset, length);
      }
   }

   @Override
   public void setRequestProperty(String name, String value) {
      // Headers can't be set this way; they must come through the request preprocessing callback.
      throw new UnsupportedOperationException("use preprocessHttpRequest to set a custom header");
   }

   private final HttpRequest toHttpRequest(DataSpec dataSpec) {
      String url = dataSpec.uri.toString();
      Map<String, String> headers = dataSpec.httpRequestHeaders;
      byte[] body = dataSpec.httpBody;
      // The numeric method from the DataSpec becomes a name, and unknown codes become "GET".
      String methodName = HttpRequestConverter.codeToMethod(dataSpec.httpMethod);
      byte[] psshBox = this.psshData;
      HttpRequest request;
      if (psshBox == null) {
         request = new HttpRequest(url, headers, body, methodName);
      } else {
         request = new DrmRequest(
            new DrmData(psshBox, DrmData.Type.PsshBox), url, headers, body, methodName
         );
      }

      return request;
   }

   /**
    * This only affects requests built in later calls to open.
    */
   public final void setPsshData(byte[] psshData) {
      this.psshData = psshData;
   }
}
