/*
 * Defers building the real HTTP factory until the first data source is requested, then reuses that
 * factory for every later request.
 */
package com.bitmovin.player.core.datasource;

import androidx.media3.datasource.HttpDataSource;

import java.util.Map;

import kotlin.Lazy;

public final class LazyHttpDataSourceFactory implements HttpDataSource.Factory {
   private final Lazy lazySource;

   public LazyHttpDataSourceFactory(Lazy lazySource) {
      this.lazySource = lazySource;
   }

   @Override
   public HttpDataSource createDataSource() {
      // The first call resolves the lazy value, which may block, for example while waiting on a
      // future. Later calls reuse the same factory.
      HttpDataSource.Factory factory = (HttpDataSource.Factory) this.lazySource.getValue();
      HttpDataSource source = factory.createDataSource();
      return source;
   }

   @Override
   public HttpDataSource.Factory setDefaultRequestProperties(Map defaultRequestProperties) {
      // Default request properties can't be set, because the real factory may not exist yet.
      throw new UnsupportedOperationException();
   }
}
