/*
 * An HTTP data source factory that can also build a source for a given request type; other
 * factories here check for it to pass the type down.
 */
package com.bitmovin.player.core.datasource;

import androidx.media3.datasource.HttpDataSource;

import com.bitmovin.player.api.network.HttpRequestType;

import java.util.Map;

public interface RequestAwareHttpDataSourceFactory extends HttpDataSource.Factory {
   HttpDataSource createRequestHttpDataSource(HttpRequestType requestType);

   @Override
   HttpDataSource createDataSource();

   @Override
   HttpDataSource.Factory setDefaultRequestProperties(Map defaultRequestProperties);
}
