package com.bitmovin.player.core.datasource;

import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.datasource.cronet.CronetDataSource;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import org.chromium.net.CronetEngine;

import kotlin.jvm.internal.Lambda;

/**
 * Helpers that build the HTTP data source factories the player uses.
 */
public abstract class DataSourceFactories {
   /**
    * Returns a factory whose real upstream is chosen only when a data source is first requested,
    * so waiting on the Cronet future is deferred until then. If there is no engine (null future or
    * null result), it falls back to Media3's DefaultHttpDataSource.Factory.
    */
   public static final HttpDataSource.Factory createCronetOrFallbackFactory(Future cronetFuture, boolean useFallback) {

      final class CronetFactoryProvider extends Lambda implements Function0 {
         CronetFactoryProvider() {
            super(0);
         }

         @Override
         public final HttpDataSource.Factory invoke() {
            try {
               if (cronetFuture != null) {
                  // Blocks until the engine future completes; its checked exceptions propagate
                  // unwrapped via rethrow.
                  CronetEngine engine = (CronetEngine) cronetFuture.get();
                  if (engine != null) {
                     return DataSourceFactories.createCronetFactory(engine);
                  }
               }

               // The fallback HTTP stack is Media3's default one, with or without useFallback.
               return new DefaultHttpDataSource.Factory();
            } catch (Throwable thrown) {
               throw rethrow(thrown);
            }
         }

         // Rethrows checked exceptions from Future.get() without wrapping them
         private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
         }
      }

      Lazy lazy = LazyKt.lazy(new CronetFactoryProvider());
      return new LazyHttpDataSourceFactory(lazy);
   }

   private static final CronetDataSource.Factory buildCronetFactory(CronetEngine engine) {
      // Every call creates a new single-thread executor for this factory's Cronet callbacks.
      CronetDataSource.Factory factory = new CronetDataSource.Factory(engine, Executors.newSingleThreadExecutor());
      return factory;
   }

   public static final CronetDataSource.Factory createCronetFactory(CronetEngine engine) {
      return buildCronetFactory(engine);
   }

   public static final DefaultHttpDataSource.Factory createDefaultFactory(String userAgent) {
      DefaultHttpDataSource.Factory factory = new DefaultHttpDataSource.Factory();
      factory.setUserAgent(userAgent);
      return factory;
   }
}
