/*
 * Holds the manifest, data and optional variant factories; as vars, they can be swapped for
 * cache-wrapped factories.
 */
package com.bitmovin.player.core.mediasource

import androidx.media3.datasource.DataSource

internal data class DataSourceFactoryHolder(
    var manifestDataSourceFactory: DataSource.Factory,
    var dataDataSourceFactory: DataSource.Factory,
    var variantDataSourceFactory: DataSource.Factory?
)
