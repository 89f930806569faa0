/*
 * Produces RoutingDataSource instances that each pair an upstream source with the application
 * context and a transfer listener. A source can be made for a given request type, passed on when
 * the upstream is request-aware, or without one.
 */
package com.bitmovin.player.core.datasource;

import android.content.Context;

import androidx.media3.datasource.DataSource;

import com.bitmovin.player.api.network.HttpRequestType;

import androidx.media3.datasource.TransferListener;

public final class ContextDataSourceFactory implements RequestAwareDataSourceFactory {
   private final Context appContext;
   private final TransferListener transferListener;
   private final DataSource.Factory upstreamFactory;

   public ContextDataSourceFactory(Context context, TransferListener transferListener, DataSource.Factory upstreamFactory) {
      this.transferListener = transferListener;
      this.upstreamFactory = upstreamFactory;
      // Only the application context is kept, not the context passed in.
      this.appContext = context.getApplicationContext();
   }

   @Override
   public RoutingDataSource createDataSource() {
      Context context = this.appContext;
      TransferListener listener = this.transferListener;
      // No request type is involved here: the upstream factory's plain createDataSource is used.
      DataSource source = this.upstreamFactory.createDataSource();
      return new RoutingDataSource(context, listener, source);
   }

   @Override
   public DataSource createRequestDataSource(HttpRequestType requestType) {
      Context context = this.appContext;
      TransferListener listener = this.transferListener;
      DataSource.Factory upstream = this.upstreamFactory;
      DataSource source;
      // The upstream is declared as a general DataSource.Factory. The request type is forwarded
      // only when it also implements the HTTP request-aware interface.
      if (upstream instanceof RequestAwareHttpDataSourceFactory) {
         source = ((RequestAwareHttpDataSourceFactory) upstream).createRequestHttpDataSource(requestType);
      } else {
         source = upstream.createDataSource();
      }

      return new RoutingDataSource(context, listener, source);
   }
}
