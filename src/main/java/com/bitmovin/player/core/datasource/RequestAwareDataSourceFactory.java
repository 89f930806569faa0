/*
 * Extends DataSource.Factory with a method that builds a source for a given HTTP request type.
 */
package com.bitmovin.player.core.datasource;

import androidx.media3.datasource.DataSource;

import com.bitmovin.player.api.network.HttpRequestType;

public interface RequestAwareDataSourceFactory extends DataSource.Factory {
   DataSource createRequestDataSource(HttpRequestType requestType);

   @Override
   DataSource createDataSource();
}
