/*
 * Wraps each HTTP data source from an upstream factory in a PreprocessingHttpDataSource configured
 * with the user agent, player config and warning listener. A request type is passed down when the
 * upstream can take it. Plain createDataSource uses the request type fixed at construction.
 */
package com.bitmovin.player.core.datasource;

import androidx.media3.datasource.HttpDataSource;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.api.network.HttpRequestType;
import com.bitmovin.player.core.warning.SourceWarningListener;

import java.util.Map;

public final class ConfiguredHttpDataSourceFactory implements HttpDataSource.Factory, RequestAwareHttpDataSourceFactory {
   private final String userAgent;
   private final HttpRequestType requestType;
   private final HttpDataSource.Factory upstreamFactory;
   private final PlayerConfig playerConfig;
   private final SourceWarningListener warningReporter;

   public ConfiguredHttpDataSourceFactory(String userAgent, HttpRequestType requestType, HttpDataSource.Factory upstreamFactory, PlayerConfig playerConfig, SourceWarningListener warningReporter) {
      this.userAgent = userAgent;
      this.requestType = requestType;
      this.upstreamFactory = upstreamFactory;
      this.playerConfig = playerConfig;
      this.warningReporter = warningReporter;
   }

   @Override
   public HttpDataSource createRequestHttpDataSource(HttpRequestType requestType) {
      String userAgent = this.userAgent;
      HttpDataSource.Factory upstream = this.upstreamFactory;
      HttpDataSource source;
      // Only a request-aware upstream learns the request type; any other upstream builds a source
      // with no knowledge of it.
      if (upstream instanceof RequestAwareHttpDataSourceFactory) {
         source = ((RequestAwareHttpDataSourceFactory) upstream).createRequestHttpDataSource(requestType);
      } else {
         source = upstream.createDataSource();
      }

      PlayerConfig playerConfig = this.playerConfig;
      SourceWarningListener warningReporter = this.warningReporter;
      // Every source returned is the preprocessing wrapper around the upstream source. The wrapper
      // carries the requested type, not the one stored in the field.
      return new PreprocessingHttpDataSource(userAgent, requestType, source, playerConfig, warningReporter);
   }

   @Override
   public HttpDataSource createDataSource() {
      // The constructor's request type is the default for callers that don't name one.
      return this.createRequestHttpDataSource(this.requestType);
   }

   @Override
   public HttpDataSource.Factory setDefaultRequestProperties(Map defaultRequestProperties) {
      // This returns whatever the upstream returns, not this factory. Code that chains on the
      // result works on the unwrapped upstream.
      return this.upstreamFactory.setDefaultRequestProperties(defaultRequestProperties);
   }
}
