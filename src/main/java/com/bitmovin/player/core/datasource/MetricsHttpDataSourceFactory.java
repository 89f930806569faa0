/*
 * Builds MetricsHttpDataSource wrappers around an upstream factory's sources, all reporting to one
 * completion listener. The request type is passed on to a request-aware upstream and recorded in
 * each source's metrics.
 */
package com.bitmovin.player.core.datasource;

import androidx.media3.datasource.HttpDataSource;

import com.bitmovin.player.api.network.HttpRequestType;

import java.util.Map;

public final class MetricsHttpDataSourceFactory implements HttpDataSource.Factory, RequestAwareHttpDataSourceFactory {
   private final MetricsHttpDataSource.TransferCompletionListener listener;
   private final HttpRequestType requestType;
   private final HttpDataSource.Factory upstreamFactory;

   public MetricsHttpDataSourceFactory(HttpRequestType requestType, HttpDataSource.Factory upstreamFactory, MetricsHttpDataSource.TransferCompletionListener listener) {
      this.requestType = requestType;
      this.upstreamFactory = upstreamFactory;
      this.listener = listener;
   }

   @Override
   public HttpDataSource createRequestHttpDataSource(HttpRequestType requestType) {
      HttpDataSource.Factory upstream = this.upstreamFactory;
      HttpDataSource source;
      // Only a request-aware upstream sees the type; otherwise the upstream's plain
      // createDataSource is used.
      if (upstream instanceof RequestAwareHttpDataSourceFactory) {
         source = ((RequestAwareHttpDataSourceFactory) upstream).createRequestHttpDataSource(requestType);
      } else {
         source = upstream.createDataSource();
      }

      // The metrics are tagged with the argument type, which may differ from the factory's
      // default.
      return new MetricsHttpDataSource(requestType, source, this.listener);
   }

   @Override
   public HttpDataSource createDataSource() {
      // Without an explicit type, the type given at construction is used.
      return this.createRequestHttpDataSource(this.requestType);
   }

   @Override
   public HttpDataSource.Factory setDefaultRequestProperties(Map defaultRequestProperties) {
      // The upstream's return value is passed back, so the result is not this metrics-wrapping
      // factory.
      return this.upstreamFactory.setDefaultRequestProperties(defaultRequestProperties);
   }
}
